package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class PayLaterDeclarationFragment : Fragment()
