package com.torlanix.px.telremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torlanix.px.telremex.data.ServicePageWrapper

/**
 * One service's page of the PX page, plain for now: it names its service and keeps which part of
 * its sale-page list it was last asked to load (the list comes with its area).
 */
class PxTelreMexFragment : Fragment() {
    private val pageViewModel: TelreMexViewModel by viewModels()

    /** The part of the list last asked for: 1 the first, 2 the second; 0 none yet. */
    var requestedPart = 0
        private set

    fun getViewModel(): TelreMexViewModel = pageViewModel

    val serviceId: String get() = requireArguments().getString(ARG_SERVICE_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = requireArguments().getString(ARG_SERVICE_NAME) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageViewModel.loadFirstEvent.value.observe(viewLifecycleOwner) { requestedPart = it }
        pageViewModel.loadSecondEvent.value.observe(viewLifecycleOwner) { requestedPart = it }
    }

    companion object {
        private const val ARG_SERVICE_ID = "com.torlanix.px.serviceId"
        private const val ARG_SERVICE_NAME = "com.torlanix.px.serviceName"

        fun newInstance(wrapper: ServicePageWrapper) = PxTelreMexFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SERVICE_ID, wrapper.serviceId)
                putString(ARG_SERVICE_NAME, wrapper.serviceName)
            }
        }
    }
}
