package com.torlanix.module.shoppingcart.v2

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class ShoppingCartV2Activity : NyActionBarActivity()
