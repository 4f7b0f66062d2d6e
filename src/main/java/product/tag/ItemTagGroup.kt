/*
 * A named group of tags with a group id and an areMoreTags flag.
 */
package product.tag

data class ItemTagGroup(
    val groupDisplayName: String,
    val groupId: String,
    val areMoreTags: Boolean,
    val tags: List<ItemTag>,
)
