package com.torlanix.module.promotion.ui.v1

import androidx.fragment.app.Fragment

/** A promotion page's sale page clicks (plain for now: the page comes with the promotion area). */
class SalePageClickHandler(val fragment: PromotionPage)

/** A promotion page, with the source its sale page links carry (its "salePageSource" argument). */
open class PromotionPage : Fragment() {
    val salePageSource: String?
        get() = arguments?.getString("salePageSource")
}
