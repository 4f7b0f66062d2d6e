package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class PromotionGiftCatalogActivity : NyActionBarActivity()
