package com.torlanix.search

import items.KeywordItem
import items.ProductTagItem
import items.SuggestItem

/** What the search list's rows tell their host. */
interface SearchListeners {
    /** A tapped keyword, product tag or suggestion, with its position. */
    interface ItemClickListener {
        fun onKeywordClick(item: KeywordItem, position: Int)
        fun onProductTagClick(item: ProductTagItem, position: Int)
        fun onSuggestClick(item: SuggestItem?, position: Int)
    }

    /** The host of the list's header (title and "clear history"). */
    interface HeaderListener
}
