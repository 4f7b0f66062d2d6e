package salepagelistdata

/**
 * A category sale-page list's first answer: its header (the category's name) and whether it shows, its
 * parent and the parent's sub-categories, and whether the category has CMS content.
 */
data class TelreMexResult(
    val shouldShowHeader: Boolean,
    val header: String?,
    val parentCategoryId: Int,
    val hasSubCategories: Boolean,
    val subCategories: List<SubCategory>,
    val isCmsEnabled: Boolean,
) {
    data class SubCategory(val id: Int, val name: String?)
}
