/*
 * Pages product cards keyed by salePageId. rebuildEntityMap fills entityMap from dataItems, then
 * from extraItems, so an extra with the same id replaces the entity but keeps its first insertion
 * position. For example, ids 5 and 7 from data and extra id 5 give keys 5 and 7, with 5 holding
 * the extra entity.
 */
package salepage.list

import app.product.cart.ProductCardEntity
import app.productcard4.PageStore
import itemview.ItemClickEvent
import itemview.ItemViewType

class TelreMexDataSource : PageStore {
    var cursor: String? = null
    var moreAvailable: Boolean = false
    val entityMap = linkedMapOf<Int, ProductCardEntity>()
    val dataItems = arrayListOf<ProductCardEntity>()
    val extraItems = arrayListOf<ProductCardEntity>()
    val footerState = ItemClickEvent()
    val headerKeys = arrayListOf<String>()

    override fun getPage(index: Int): ProductCardEntity? {
        return entityMap[index]
    }

    override fun putPage(index: Int, entity: ProductCardEntity) {
        entityMap[index] = entity
    }

    override val keys: Set<Int> get() = entityMap.keys

    /**
     * Every index returns the same footerState object.
     */
    override fun getPageInfo(index: Int): ItemViewType = footerState

    override val title: String? get() = cursor

    override val labels: List<String> get() = headerKeys

    override fun isComplete(): Boolean = !moreAvailable

    /**
     * Each new entity is checked only against extraItems as they were before this call, and the
     * map is rebuilt after every append.
     */
    fun appendItems(data: List<ProductCardEntity>) {
        // only add entities whose salePageId is not present yet
        extraItems.addAll(data.filter { newEntity ->
            extraItems
                .filter { newEntity.salePageId == it.salePageId }
                .isEmpty()
        })
        rebuildEntityMap()
    }

    fun rebuildEntityMap() {
        entityMap.clear()
        indexedItems.forEach {
            entityMap[it.first] = it.second
        }
        extraItems
            .map { pe ->
                Pair(pe.salePageId, pe)
            }
            .forEach {
                entityMap[it.first] = it.second
            }
    }

    val indexedItems: ArrayList<Pair<Int, ProductCardEntity>>
        get() = dataItems
            .map { pe ->
                Pair(pe.salePageId, pe)
            }
            .toCollection(ArrayList())
}
