package com.torlanix.o2oshop.newlocation

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class O2OLocationListFragment : Fragment()
