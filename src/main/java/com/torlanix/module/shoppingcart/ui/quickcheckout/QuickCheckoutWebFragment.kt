package com.torlanix.module.shoppingcart.ui.quickcheckout

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class QuickCheckoutWebFragment : Fragment()
