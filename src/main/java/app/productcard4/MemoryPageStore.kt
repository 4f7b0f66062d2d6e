package app.productcard4

import app.product.cart.ProductCardEntity
import itemview.ItemClickEvent
import itemview.ItemViewType

class MemoryPageStore : PageStore {
    /**
     * Insertion-ordered; putting an existing page again keeps its original position.
     */
    private val pages = LinkedHashMap<Int, ProductCardEntity>()

    /** The stored entities by key (the product page keys them by sale page id). */
    val cache: MutableMap<Int, ProductCardEntity> get() = pages
    private val labelList = mutableListOf<String>()
    override var title: String? = null
    var complete = false
    var viewType: ItemViewType = ItemClickEvent()

    // Every position shares the same view type.
    override fun getPageInfo(position: Int): ItemViewType = viewType

    override fun isComplete(): Boolean = complete
    override fun getPage(position: Int): ProductCardEntity? = pages[position]

    override fun putPage(page: Int, entity: ProductCardEntity) {
        pages[page] = entity
    }

    /**
     * Live view of the map's keys, so later putPage calls show through.
     */
    override val keys: Set<Int>
        get() = pages.keys
    override val labels: List<String>
        get() = labelList

    /**
     * Replaces contents in place; lists already returned by labels see the change.
     */
    fun setLabels(data: List<String>) {
        labelList.clear()
        labelList.addAll(data)
    }
}
