/*
 * Hosts the favourite list as a child fragment inside a FrameLayout with id trace_tab_content.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.trace.TraceTelreMexFragment

/** The trace-list tabs: tab 0, the member's favourite list, is the one the build holds. */
class TraceListTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.trace_tab_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on a fresh start: after recreation the child fragment manager restores the child,
        // and adding another would stack a second list.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.trace_tab_content, TraceTelreMexFragment()).commitNow()
        }
    }
}
