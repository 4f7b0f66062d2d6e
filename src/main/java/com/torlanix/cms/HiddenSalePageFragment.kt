package com.torlanix.cms

import android.view.View
import app.cms.CmsPageType
import app.cms.FragmentClickListener

/** A hidden CMS page, by its code ([CmsPageFragment.ARG_PAGE_ID]); its retry button goes through [presenter]. */
class HiddenSalePageFragment : CmsPageFragment() {
    override val pageType: CmsPageType
        get() = CmsPageType.HiddenPage

    val presenter = Presenter(this)

    override fun retryClickListener(): View.OnClickListener = FragmentClickListener(this, FragmentClickListener.TYPE_HIDDEN_SALE_PAGE)

    /** The hidden page's button: loads the page again. */
    class Presenter(private val fragment: HiddenSalePageFragment) {
        fun onButtonClick() = fragment.reload()
    }
}
