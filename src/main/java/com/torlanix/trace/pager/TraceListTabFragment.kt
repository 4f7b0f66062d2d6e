package com.torlanix.trace.pager

import androidx.fragment.app.Fragment

/** The trace-list tab, plain for now: its content comes with its area. */
class TraceListTabFragment : Fragment()
