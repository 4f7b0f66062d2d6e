package categorytab

/** A sub-category tab of a category list: the category, its name and title, and whether it is the one shown. */
data class CategoryTab(val id: Int, val name: String, val title: String, val isSelected: Boolean)
