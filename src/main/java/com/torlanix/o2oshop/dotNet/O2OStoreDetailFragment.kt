package com.torlanix.o2oshop.dotNet

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class O2OStoreDetailFragment : Fragment()
