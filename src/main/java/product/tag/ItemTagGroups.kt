/*
 * Holds a list of tag groups alongside an areMoreGroups flag.
 */
package product.tag

data class ItemTagGroups(
    val areMoreGroups: Boolean,
    val groups: List<ItemTagGroup>,
)
