/*
 * Exposes related product cards through the PageStore interface, keyed by position. rebuildItems
 * fills itemMap with relatedItems at keys 0 until their size, then relatedItemsSnapshot after
 * them; getPage and keys only read that map, so it must be rebuilt after either list changes.
 * getPageInfo returns the card view type for indexes inside relatedItems and the empty view type
 * for anything beyond, snapshot keys included.
 */
package product.detail

import android.content.Context
import app.productcard4.PageStore
import app.product.cart.ProductCardEntity
import resources.R
import viewtype.EmptyViewType
import itemview.ItemViewType
import viewtype.RelatedProductViewType

class RelatedProductSection(context: Context) : PageStore {

    val itemMap = mutableMapOf<Int, ProductCardEntity>()

    val relatedItems: ArrayList<ProductCardEntity> = ArrayList()
    val relatedItemsSnapshot: ArrayList<ProductCardEntity> = ArrayList()

    override fun isComplete(): Boolean = true

    val headerTitle = context.getString(R.string.ga_data_category_favorite_productpage_relate_product)

    val itemViewType = RelatedProductViewType()
    val emptyViewType = EmptyViewType()

    override fun getPageInfo(index: Int): ItemViewType =
        if (index < relatedItems.size) {
            itemViewType
        } else {
            emptyViewType
        }

    override fun getPage(index: Int) = itemMap[index]

    override val keys get() = itemMap.keys

    override val labels get() = emptyList<String>()

    override fun putPage(key: Int, entity: ProductCardEntity) {
    }

    override val title: String get() = headerTitle

    fun buildHeaderItems(): List<Pair<Int, ProductCardEntity>> {
        return relatedItems.mapIndexed { index, salePage ->
            index to salePage
        }
    }

    // Snapshot items are keyed after the related items
    fun buildRelatedItems(): List<Pair<Int, ProductCardEntity>> {
        return relatedItemsSnapshot.mapIndexed { index, salePage ->
            (relatedItems.size + index) to salePage
        }
    }

    fun rebuildItems() {
        // Clearing first drops stale keys: 3 related plus 2 snapshot items give keys 0-4, and
        // shrinking to 2 plus 0 then leaves only keys 0-1.
        itemMap.clear()
        buildHeaderItems().forEach {
            itemMap[it.first] = it.second
        }

        buildRelatedItems().forEach {
            itemMap[it.first] = it.second
        }

    }
}
