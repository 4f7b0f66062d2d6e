package app.category

/** An entry of the shop's category tree: a category with its children ([CategoryNode]) or another item. */
open class CategoryItem

/** A category of the tree: its data, its promotion label (a PromotionLabel name) and its children. */
class CategoryNode(@JvmField val data: CategoryData, @JvmField var children: List<CategoryItem>? = null) : CategoryItem() {
    @JvmField var label: String? = null
}

/** A category's data. */
class CategoryData(val categoryId: Int, val title: String? = null)
