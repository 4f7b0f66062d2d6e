/*
 * Builds recommendation widgets from a third-party response that lists product ids. It fetches
 * each sale page on its own IO coroutine, maps the results into product cards, restores the
 * response's id order and drops cards that should not show. The recommendation config is read from
 * preferences lazily, once per repo instance. createUndownloadableWrapper returns an empty wrapper
 * for placements with nothing to show.
 */
package co

import android.content.Context
import app.product.date.SellingStartDate
import app.delegate.LazyDelegate
import app.product.cart.ProductCardEntity
import app.productcard4.ProductCardConfig
import app.util.ImageRatioParser
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import soldout.SoldOutAction
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import recommend.RecommendProductTrackingInfo
import recommend.RecommendProductWrapper
import recommend.ThirdPartyResponseWrapper
import java.math.BigDecimal

open class RecommendProductRepo(val context: Context) {

    private val configPrefs: ProductRecommendationConfigPrefs by LazyDelegate(lazy {
        ProductRecommendationConfigPrefs(context)
    })

    /**
     * Read from preferences on first access and then cached, so this instance does not see later
     * preference changes.
     */
    private val recommendationConfigLazy: Lazy<ProductRecommendationConfig> = lazy {
        configPrefs.getConfig()
    }

    val recommendationConfig: ProductRecommendationConfig
        get() = recommendationConfigLazy.value

    /** What a placement shows when its recommendations could not be had: nothing. */
    fun createUndownloadableWrapper(): RecommendProductWrapper = emptyRecommendWrapper()

    /** The recommendation's products, fetched by id, with its tracking (source, placement). */
    suspend fun toRecommendWrapper(response: ThirdPartyResponseWrapper, viewFrom: String, source: String): RecommendProductWrapper =
        genRecommendProductWrapper(response, viewFrom, source)

    /**
     * The second argument becomes the tracking viewFrom and the third becomes contentSource; the
     * tracking recommendationId comes from the response itself. toRecommendWrapper passes its
     * viewFrom and source in that order.
     */
    suspend fun genRecommendProductWrapper(
        thirdPartyResponseWrapper: ThirdPartyResponseWrapper,
        recommendationId: String,
        widgetArea: String,
    ): RecommendProductWrapper {

        val title = thirdPartyResponseWrapper.title
        val telreMex = getTelreMex(thirdPartyResponseWrapper.productIds)
        val recommendProductTrackingInfo = RecommendProductTrackingInfo(
            contentSource = widgetArea,
            recommendationId = thirdPartyResponseWrapper.recommendationId,
            viewFrom = recommendationId,
            customInfo = thirdPartyResponseWrapper.customInfo,
        )

        return RecommendProductWrapper(title, telreMex, recommendProductTrackingInfo)
    }

    private suspend fun getTelreMex(productIds: List<String>): List<ProductCardEntity> {
        val dataList = mutableListOf<CmsSalePage.Data>()
        // Starts one async job per id, each running ExpireDateUtils with the shared dataList.
        // Results are read from dataList, not from the jobs' return values.
        val jobs = productIds.map {
            CoroutineScope(Dispatchers.IO).async(
                block = ExpireDateUtils(salePageId = it, dataList = dataList),
            )
        }

        // Waits for every fetch before mapping. If any job fails, awaitAll throws and no list is
        // returned.
        jobs.awaitAll()

        // dataList fills in the order the jobs finish, which can differ from productIds, so the
        // cards are sorted back into productIds order afterwards. Missing fields get defaults: a
        // null isSoldOut counts as sold out, the image is dynamicPicUrl only when isDynamicPic is
        // true, and salePageCode falls back to the id as text.
        return dataList.map {
            ProductCardEntity(
                it.salePageId,
                it.title ?: "",
                it.picList?.map { url -> ImageRatioParser.parseImageUrl(url) } ?: emptyList(),
                (if (it.isDynamicPic == true) it.dynamicPicUrl else it.picUrl)
                    ?.let { url -> ImageRatioParser.parseImageUrl(url) } ?: "",
                it.price ?: BigDecimal.ZERO,
                it.suggestPrice ?: BigDecimal.ZERO,
                it.priceDisplayType ?: PriceDisplayType.Price,
                it.pairsPrice ?: BigDecimal.ZERO,
                it.pairsPoints ?: 0,
                it.displayTags ?: emptyList(),
                it.isSoldOut ?: true,
                it.isComingSoon == true,
                true,
                true,
                SellingStartDate(it.sellingStartDateTime ?: TorlanixDate()),
                salePageCode = it.salePageCode ?: it.salePageId.toString(),
                statusDef = SalePageKindDef.from(it.statusDef),
                soldOutActionType = SoldOutAction.from(it.soldOutActionType),
                sellingQty = it.sellingQty ?: 0,
                pricePromotion = it.promotionPriceList?.map { pricePromotion ->
                    PricePromotion.from(
                        pricePromotion
                    )
                } ?: emptyList(),
                isRestricted = it.isRestricted == true,
            )
        }.let {
            // Sold-out items stay only when they are coming soon and the coming-soon card is enabled.
            it.sortedWith(SalePageIdComparator(productIds)).filter { pc ->
                if (pc.isSoldOut) {
                    // The coming-soon setting is read from a ProductCardConfig built anew for each
                    // sold-out card.
                    pc.isComingSoon && ProductCardConfig(context).isEnableComingSoon
                } else true
            }.filter { pc ->
                pc.statusDef != SalePageKindDef.Hidden
            }
        }
    }

    companion object {
        /**
         * A default-constructed wrapper, also returned by createUndownloadableWrapper.
         */
        fun emptyRecommendWrapper(): RecommendProductWrapper {
            return RecommendProductWrapper()
        }
    }
}
