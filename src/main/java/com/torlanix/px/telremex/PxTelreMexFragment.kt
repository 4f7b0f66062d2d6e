package com.torlanix.px.telremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.salepage.setup.EmptyViewObserver
import app.salepage.setup.LoadingVisibilityObserver
import app.salepage.setup.PagedListObserver
import app.salepage.setup.SalePageViewModelFactory
import com.torlanix.px.telremex.data.ServicePageWrapper
import evnenex.SalePageRepository
import ui.DisplayUtils

/**
 * One service's page of the PX page: the service's paged sale-page list (the PX page's
 * [TelreMexViewModel] holds it, `app.salepage.setup` builds it) with its loading bar and empty view;
 * it also keeps which part of its list it was last asked to load.
 */
class PxTelreMexFragment : Fragment() {
    class Binding(val root: View, val recyclerView: RecyclerView, val progressBar: ProgressBar)

    private val pageViewModel: TelreMexViewModel by viewModels { SalePageViewModelFactory(SalePageRepository(requireContext().applicationContext)) }

    /** The PX page's view model, which holds every service's list. */
    val listViewModel: TelreMexViewModel by viewModels({ requireParentFragment() }) {
        SalePageViewModelFactory(SalePageRepository(requireContext().applicationContext))
    }

    lateinit var binding: Binding
        private set
    lateinit var emptyView: SalePageEmptyView
        private set
    val adapter = PxSalePageAdapter()
    lateinit var itemDecoration: SalePageItemDecoration
        private set

    /** How far the list is scrolled down (px); a new list starts at the top. */
    var scrollPosition = 0

    /** The part of the list last asked for: 1 the first, 2 the second; 0 none yet. */
    var requestedPart = 0
        private set

    fun getViewModel(): TelreMexViewModel = pageViewModel

    val serviceId: String get() = requireArguments().getString(ARG_SERVICE_ID).orEmpty()

    private val wrapper get() = ServicePageWrapper(serviceId, requireArguments().getString(ARG_SERVICE_NAME).orEmpty())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        itemDecoration = SalePageItemDecoration(DisplayUtils.dpToPx(8f, context.resources.displayMetrics))
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PxTelreMexFragment.adapter
            addItemDecoration(itemDecoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollPosition = recyclerView.computeVerticalScrollOffset()
                    (parentFragment as? PxTelreMexMainFragment)?.refreshScrollState()
                }
            })
        }
        emptyView = SalePageEmptyView(context).apply { visibility = View.GONE }
        val progressBar = ProgressBar(context).apply { visibility = View.GONE }
        val root = FrameLayout(context).apply {
            addView(recyclerView)
            addView(emptyView)
            addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
        binding = Binding(root, recyclerView, progressBar)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageViewModel.loadFirstEvent.value.observe(viewLifecycleOwner) { requestedPart = it }
        pageViewModel.loadSecondEvent.value.observe(viewLifecycleOwner) { requestedPart = it }
        observedList = null
        // the PX page's setup posts the services once every list is built
        listViewModel.wrappersLiveData.observe(viewLifecycleOwner) { observeList() }
    }

    private var observedList: Any? = null

    private fun observeList() {
        val list = listViewModel.loaderMap[wrapper] ?: return
        if (list === observedList) return
        observedList = list
        list.observe(viewLifecycleOwner, PagedListObserver(this))
        listViewModel.loaders[wrapper]?.let {
            it.loadingLiveData.observe(viewLifecycleOwner, EmptyViewObserver(this))
            it.initialLoadingLiveData.observe(viewLifecycleOwner, LoadingVisibilityObserver(this))
        }
    }

    companion object {
        private const val ARG_SERVICE_ID = "com.torlanix.px.serviceId"
        private const val ARG_SERVICE_NAME = "com.torlanix.px.serviceName"

        fun newInstance(wrapper: ServicePageWrapper) = PxTelreMexFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SERVICE_ID, wrapper.serviceId.value)
                putString(ARG_SERVICE_NAME, wrapper.serviceName)
            }
        }
    }
}
