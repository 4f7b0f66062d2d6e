/*
 * Shows the invite-code records in a ViewPager2 whose adapter is built in onCreateView, then feeds
 * it the view model's two paged lists in onViewCreated. That order matters, since the observers
 * read the lateinit adapter.
 */
package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.invitecode.ui.CompleteRecordListObserver
import app.invitecode.ui.EmptyRecordListObserver
import app.invitecode.ui.FunctionObserver
import app.invitecode.ui.InviteCodeRecordAdapter

/** The member's invite-code records: two pages, the records still processing and those complete. */
class InviteCodeRecordFragment : Fragment() {
    val viewModel: InviteCodeRecordViewModel by viewModels()
    lateinit var adapter: InviteCodeRecordAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = InviteCodeRecordAdapter(requireContext())
        // Inside apply, a bare adapter is the pager's own property, so the qualified this is
        // needed to read the fragment's field.
        return ViewPager2(requireContext()).apply { adapter = this@InviteCodeRecordFragment.adapter }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer is cast to (Any?) -> Unit for FunctionObserver and tied to
        // viewLifecycleOwner, so it stops with the view.
        viewModel.processingRecords.observe(viewLifecycleOwner, FunctionObserver(EmptyRecordListObserver(adapter) as (Any?) -> Unit))
        viewModel.completeRecords.observe(viewLifecycleOwner, FunctionObserver(CompleteRecordListObserver(adapter) as (Any?) -> Unit))
    }
}
