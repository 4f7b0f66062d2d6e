package com.torlanix.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.trace.sale.TraceItemTouchCallback
import app.trace.sale.TraceListInitLauncher
import app.trace.sale.TraceListRefreshLauncher
import app.trace.sale.TraceListReloadLauncher
import com.torlanix.R

/**
 * The member's favourite (trace) list, tab 0 of the trace tabs: loaded when shown, refreshed by a
 * pull, reloaded when the screen comes back; a row swiped to the start is deleted.
 */
class TraceTelreMexFragment : Fragment() {
    /** The screen's views. */
    class Binding(root: View) {
        val emptyView: TextView = root.findViewById(R.id.trace_list_empty)
        val loadingView: ProgressBar = root.findViewById(R.id.trace_list_loading)
        val listView: RecyclerView = root.findViewById(R.id.trace_list)
        val refreshView: SwipeRefreshLayout = root.findViewById(R.id.trace_list_refresh)
    }

    lateinit var binding: Binding
    val mAdapter = TraceSalePageAdapter(this)

    /** The list's adapter as the loaders see it: the favourite ids and the suggested-price setting. */
    val listAdapter get() = mAdapter

    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trace_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = mAdapter
        ItemTouchHelper(TraceItemTouchCallback().apply { adapter = mAdapter }).attachToRecyclerView(binding.listView)
        binding.refreshView.setOnRefreshListener {
            binding.refreshView.isRefreshing = false
            TraceListRefreshLauncher(viewLifecycleOwner.lifecycleScope, true, this).launch()
        }
        TraceListInitLauncher(viewLifecycleOwner.lifecycleScope, true, this).launch()
    }

    override fun onResume() {
        super.onResume()
        if (loaded) TraceListReloadLauncher(viewLifecycleOwner.lifecycleScope, true, this).launch()
        loaded = true
    }
}
