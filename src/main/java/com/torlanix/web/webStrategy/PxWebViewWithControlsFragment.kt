package com.torlanix.web.webStrategy

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class PxWebViewWithControlsFragment : Fragment()
