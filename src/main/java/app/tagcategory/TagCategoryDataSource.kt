/*
 * Loads product cards for a set of tags and a sort order, page by page, through the repository
 * into a positional paged list. loadInitial resets the offset and prepares the repository. It then
 * fetches the first page along with the tag list and card display attributes, and publishes
 * loading, error and tag state through LiveData. loadRange keeps requesting from the
 * server-provided next offset until that offset is zero. Both paths convert the response into
 * ProductCardEntity objects, cache them in the repository and fire onInvalidated, and the card
 * attributes captured in the first load shape the cards of every later page.
 */
package app.tagcategory

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import app.product.date.SellingStartDate
import app.product.cart.ProductCardEntity
import soldout.SoldOutAction
import app.util.ImageRatioParser

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 商品清單的 Tag 分類內頁
 */
class TagCategoryDataSource(
    private val scope: CoroutineScope,
    private val tagCategoryRepo: TagCategoryRepo,
    private val tags: List<String>,
    private val sort: String,
) : PositionalDataSource<ProductCardEntity>() {

    /**
     * Set only by loadInitial; until then, or when the response lacks it, cards get a 1.0 image
     * ratio and visible favourite and cart buttons.
     */
    private var productCardAttribute: Android_smartTagDataQuery.ProductCardAttribute? = null
    /**
     * Offset for the next request, taken from the response's paging.next; 0 means there is no
     * further page, which makes loadRange do nothing.
     */
    private var nextPage: Int = 0

    val tagsLiveData = MutableLiveData<List<Android_smartTagDataQuery.Tag>>(listOf())

    val loadingLiveData = MutableLiveData<Boolean>(false)

    /**
     * Set to true when either load throws; nothing here sets it back to false.
     */
    val errorLiveData = MutableLiveData<Boolean>(false)

    /**
     * Invoked after every page is cached, including an empty one.
     */
    var onInvalidated: (() -> Unit)? = null

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<ProductCardEntity>,
    ) {
        loadingLiveData.postValue(true)
        nextPage = 0
        scope.launch {
            var productInfo: Android_smartTagDataQuery.ProductInfo? = null
            try {
                // Runs only before the first fetch; later pages skip it.
                tagCategoryRepo.setupMemberCollectionId()
                val data = tagCategoryRepo.fetchTagCategory(
                    tags = tags,
                    sort = sort,
                    offset = nextPage,
                    limit = params.pageSize,
                )
                val page = data?.smartTag?.page
                // Posts null when the response has no page.
                tagsLiveData.postValue(page?.tags?.filterNotNull())
                productInfo = page?.productInfo
                nextPage = productInfo?.paging?.next ?: 0
                productCardAttribute = data?.shopCategory?.productCardAttribute
            } catch (e: Exception) {
                errorLiveData.postValue(true)
            } finally {
                // Cleared in finally so loading ends on failure too.
                loadingLiveData.postValue(false)
            }
            // Runs after a failure as well: productInfo is then null, so the callback receives an
            // empty list and listeners are still notified.
            productInfo.toProductCardEntities().let { item ->
                item.cacheAndNotify()
                // Both values come from the number of items actually fetched; with 20 items and a
                // requested start of 0, the position is 0 and the load size is the smaller of 20
                // and the requested size.
                val position = computeInitialLoadPosition(params, item.size)
                val loadSize = computeInitialLoadSize(params, position, item.size)
                callback.onResult(item, position, loadSize)
            }
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<ProductCardEntity>,
    ) {
        // No request is made once the server has reported no next offset, for example when
        // paging.next was null or 0.
        if (nextPage <= 0) return
        scope.launch {
            try {
                val data = tagCategoryRepo.fetchTagCategory(
                    tags = tags,
                    sort = sort,
                    offset = nextPage,
                    limit = params.loadSize,
                )
                val productInfo = data?.smartTag?.page?.productInfo
                nextPage = productInfo?.paging?.next ?: 0
                productInfo.toProductCardEntities().apply {
                    cacheAndNotify()
                }.let {
                    callback.onResult(it)
                }
            } catch (e: Exception) {
                errorLiveData.postValue(true)
            }
        }
    }

    private fun Android_smartTagDataQuery.ProductInfo?.toProductCardEntities(): List<ProductCardEntity> {
        // A null productInfo or list gives an empty list; null entries are dropped, and missing
        // fields fall back to zero, empty or false defaults.
        return this?.productList?.filterNotNull()?.map {
            val id = it.id ?: 0
            val title = it.title ?: ""
            val image = it.imageUrl ?: ""
            val salePrice = it.salePrice?.toBigDecimal() ?: BigDecimal.ZERO
            val suggestPrice = it.suggestPrice?.toBigDecimal() ?: BigDecimal.ZERO
            val isSoldOut = it.isSoldOut ?: false
            val soldOutActionType = SoldOutAction.from(it.soldOutActionType)
            val isComingSoon = it.isComingSoon ?: false
            val sellingStartDateTime = it.sellingStartDateTime ?: SellingStartDate(0L)
            // The parsed ratio is used whenever the card attribute carries one; otherwise the
            // ratio is 1.0.
            val imgRatio = productCardAttribute?.imgRatio?.let { ratio ->
                ImageRatioParser.parseImageRatio(ratio)
            } ?: CmsProductCardEdge(1.0)
            val isFavButtonVisible = productCardAttribute?.isFavButtonVisible ?: true
            val isShoppingCartButtonVisible = productCardAttribute?.isShoppingCartButtonVisible ?: true
            val priceDisplayType = PriceDisplayType.from(it.priceDisplayType?.rawValue)
            val pairsPrice = it.pairsPrice?.toBigDecimal() ?: BigDecimal.ZERO
            val pairsPoints = it.pairsPoints ?: 0
            val displayTags = it.displayTags?.mapNotNull {
                it?.fragments?.displayTag
            }.let { tags ->
                DisplayTagGroup.fromBff(tags)
            }
            val salePageGroup = SalePageGroup.fromBff(it.salePageGroup)
            val pricePromotions = it.promotionPrices?.map { promotionPrice ->
                PricePromotion.from(promotionPrice?.fragments?.promotionPrice)
            } ?: listOf()
            val isRestricted = it.isRestricted ?: false

            ProductCardEntity(
                salePageId = id,
                title = title,
                multiplePicUrls = listOf(),
                singlePicUrl = image,
                price = salePrice,
                suggestPrice = suggestPrice,
                priceDisplayType = priceDisplayType,
                pairsPrice = pairsPrice,
                pairsPoint = pairsPoints,
                displayTags = displayTags,
                isSoldOut = isSoldOut,
                isComingSoon = isComingSoon,
                isFavButtonVisible = isFavButtonVisible,
                isShoppingCartButtonVisible = isShoppingCartButtonVisible,
                sellingStartDateTime = sellingStartDateTime,
                imgRatio = imgRatio,
                soldOutActionType = soldOutActionType,
                salePageGroup = salePageGroup,
                pricePromotion = pricePromotions,
                isRestricted = isRestricted,
            )
        } ?: listOf()
    }

    /**
     * Caches first and then notifies, so by the time onInvalidated runs the page is already in the
     * repository.
     */
    private fun List<ProductCardEntity>.cacheAndNotify() {
        tagCategoryRepo.cacheProductCards(this)
        // 通知一次有資料更新
        onInvalidated?.invoke()
    }
}
