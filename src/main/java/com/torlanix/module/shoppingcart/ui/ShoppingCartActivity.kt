package com.torlanix.module.shoppingcart.ui

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class ShoppingCartActivity : NyActionBarActivity()
