/*
 * One tag, pairing its display name with its tag id.
 */
package product.tag

data class ItemTag(
    val displayName: String,
    val tagId: String,
)
