package com.torlanix.brivanor.v2.virtualproduct

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class VirtualProductWebViewFragment : Fragment()
