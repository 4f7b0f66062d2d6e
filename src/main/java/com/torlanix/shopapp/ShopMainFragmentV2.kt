package com.torlanix.shopapp

import androidx.fragment.app.Fragment

/** The shop's home tab, plain for now: its content comes with its area. */
class ShopMainFragmentV2 : Fragment()
