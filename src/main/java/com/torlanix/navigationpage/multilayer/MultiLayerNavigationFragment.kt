package com.torlanix.navigationpage.multilayer

import androidx.fragment.app.Fragment

/** A category navigation page with several layers, plain for now: its content comes with its area. */
class MultiLayerNavigationFragment : Fragment()
