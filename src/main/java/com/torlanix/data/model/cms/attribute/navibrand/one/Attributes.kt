/*
 * Every field defaults to null, so each class can be built with no arguments.
 */
package com.torlanix.data.model.cms.attribute.navibrand.one

/** A page header's attributes: its toolbox. */
class Attributes(val toolbox: Toolbox? = null) {
    class Toolbox(val toolboxList: List<Item>? = null)
    class Item(
        val id: String? = null,
        val customName: String? = null,
        val isPinned: Boolean? = null,
        val linkUrl: String? = null,
        val imageUrlMobile: String? = null,
    )
}
