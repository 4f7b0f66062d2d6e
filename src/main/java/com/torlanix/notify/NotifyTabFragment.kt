package com.torlanix.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.listener.ViewClickHandler

/** The notification tab (plain for now: its list comes with its area); everything can be marked read after asking. */
class NotifyTabFragment : Fragment() {
    val allRead = MutableLiveData(false)
    lateinit var markAllReadButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        markAllReadButton = Button(requireContext()).apply { setOnClickListener(ViewClickHandler(this@NotifyTabFragment, 3)) }
        return FrameLayout(requireContext()).apply { addView(markAllReadButton) }
    }

    fun markAllRead() {
        allRead.value = true
    }

    companion object {
        @JvmField
        var i: Int = 0
    }
}
