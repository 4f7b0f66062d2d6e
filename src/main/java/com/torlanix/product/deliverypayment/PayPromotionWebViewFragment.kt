package com.torlanix.product.deliverypayment

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class PayPromotionWebViewFragment : Fragment()
