/*
 * A type 3 list entry that wraps one recommend-product wrapper.
 */
package app.ui.listitem

import salepage.list.TelreMexRecommendProductAWrapper

class WrapperItem(val wrapper: TelreMexRecommendProductAWrapper) : ListItem<TelreMexRecommendProductAWrapper> {
    override val type = 3

    /**
     * Holds the same reference as wrapper, not a separate copy.
     */
    val wrapperCopy = wrapper
}
