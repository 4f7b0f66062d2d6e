/*
 * ProductCardRepo handles product cards held in a PageStore by index. Most methods turn the index
 * into the page's sale page id, then call the favorite, cart, sale page or regular order services,
 * and send analytics events once the call succeeds. Favorite add and remove keep a
 * TraceItemRemovalNotifier in step with the server result. getProductInfoWithoutSalePageGroup
 * rebuilds a card from a GraphQL query, writes it back into the PageStore and maps it to
 * ProductInfo. Shop id, language and feature flags are read from AppConfig once, when the repo is
 * constructed.
 */
package app.productcard4

import android.content.Context
import api.continuation.ApiServiceHolder
import api.continuation.getAddTraceCoroutineFlow
import api.continuation.getDeleteCoroutine
import api.continuation.query
import app.carddata.ProductCardData
import app.cart.ShoppingCartStatusCheckService
import config.AppConfig
import soldout.SoldOutAction
import app.helper.AnalyticsTracker
import app.helper.SessionKeyProvider
import app.image.ImageUrlHelper
import app.listeners.StringResources
import app.network.ShoppingCartServiceHolder
import app.product.cart.ProductCardEntity
import product.ProductInfo
import productcard.ProductInfoMapper
import app.resources.R_strings
import app.trace.TraceItemRemovalNotifier
import com.apollographql.apollo.api.Input
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.graphql.api.telreMex.Android_getTelreMexByIdQuery
import com.torlanix.product.RestrictedProductDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn

class ProductCardRepo(
    val context: Context,
    val dataSource: PageStore
) {
    /**
     * Updated only after the server confirms the change: on each value the add flow emits, and
     * after a successful delete response.
     */
    private val cache = TraceItemRemovalNotifier(context)
    /**
     * These AppConfig values are read once per instance, so a repo created earlier does not see
     * later config changes.
     */
    private val shopId = AppConfig.getShopId()
    private val isFavoriteEnabled = AppConfig.isFavoriteEnabled()
    private val isCartEnabled = AppConfig.isCartEnabled()
    private val languageId = AppConfig.languageId

    /** A product without SKUs still opens the SKU dialog. */
    val isSomeFlagEnabled = AppConfig.isSkuSelectionForced()

    /** Products go into the cart without the SKU dialog. */
    val isSecondaryFlagEnabled = AppConfig.isQuickAddToCartAllowed()

    /**
     * Returns without doing anything when no page exists at the index. The add request runs on
     * Dispatchers.IO through flowOn, while the collect block runs in the caller's context, once
     * for each emitted value.
     */
    suspend fun addFavoriteProduct(index: Int) {
        val salePageId = getSalePageId(index) ?: return

        getAddTraceCoroutineFlow(salePageId.toString(), shopId.toString())
            .flowOn(Dispatchers.IO)
            .collect {
                cache.add(salePageId)

                // The GA event needs the page title from the data source, so it is skipped when
                // that title is null.
                val title = dataSource.title
                if (title != null) {
                    AnalyticsTracker.instance.sendGaEvent(
                        title,
                        context.getString(R_strings.ga_data_action_favorite_add_trace),
                        salePageId.toString()
                    )
                }

                // Wishlist logging reads price, title and pictures from the page at the index. If
                // no page is there, the cache is still updated but both wishlist logs are skipped.
                val page = dataSource.getPage(index)
                if (page != null) {
                    val sessionKey = SessionKeyProvider.getSessionKey()
                    AnalyticsTracker.instance.logAddToWishlist(
                        context,
                        page.price.toDouble(),
                        salePageId,
                        page.title,
                        null,
                        sessionKey
                    )
                    // The picture is the first entry of multiplePicUrls, or singlePicUrl when that
                    // list is empty.
                    AnalyticsTracker.instance.logFaAddToWishlist(
                        page.price.toDouble(),
                        salePageId.toString(),
                        page.title,
                        dataSource.getPageInfo(index).toAddToCartType().getAddToCartTypeForFA(context),
                        null,
                        page.multiplePicUrls.getOrElse(0) { page.singlePicUrl },
                        sessionKey
                    )
                }
            }
    }

    suspend fun addToCart(salePageId: Int, skuId: Int): LoadState {
        // The flag is set before the request is sent, so it is true even when adding to the cart
        // fails.
        ShoppingCartStatusCheckService.isCartChanged = true

        // Always adds a quantity of 1 of the given SKU. The remaining request fields are fixed
        // values.
        val response = ShoppingCartServiceHolder.getService().getAddToShoppingCartCoroutine(
            AddToShoppingCartRequest(
                shopId,
                salePageId,
                skuId,
                1,
                "",
                0,
                true,
                null
            )
        )

        // A response with no body becomes Failed with an empty message.
        val body = response.body() ?: return LoadState.Failed("")

        // Only the return code API5101 counts as success and maps to Idle. Any other code returns
        // Failed carrying the server's Message.
        return if ("API5101" == body.ReturnCode) {
            LoadState.Idle
        } else {
            LoadState.Failed(body.Message)
        }
    }

    fun getDataErrorMessage(): String {
        return context.getString(StringResources.data_error)
    }

    /**
     * Null when the data source has no page at the index. Every index-based method depends on this
     * lookup.
     */
    fun getSalePageId(index: Int): Int? {
        return dataSource.getPage(index)?.salePageId
    }

    /**
     * Makes two requests in sequence: sale page info, then real-time data. Returns
     * SalePageWrapper.EMPTY when there is no page, the body is null, or the return code is not
     * API0001.
     */
    suspend fun getProductInfo(index: Int): SalePageWrapper {
        val page = dataSource.getPage(index) ?: return SalePageWrapper.EMPTY

        // Hidden sale pages are looked up by their code instead of their id
        val salePageInfo = (
            if (page.statusDef == SalePageKindDef.Hidden) {
                page.salePageCode
            } else {
                page.salePageId.toString()
            }
            ).let {
            val response = ApiServiceHolder.webCdnService.getSalePageV2Info(
                shopId,
                it,
                languageId,
                "AndroidApp",
                true,
                null
            )
            response.body()
                ?.let { if ("API0001" == it.returnCode) SalePageWrapper(it) else null }
                ?: SalePageWrapper.EMPTY
        }

        // Stops before the real-time request, so a failed info lookup costs only one call.
        if (salePageInfo == SalePageWrapper.EMPTY) {
            return salePageInfo
        }

        // A missing real-time body falls back to SalePageRealTimeData.EMPTY, so the info already
        // fetched is still returned.
        val realTimeData = ApiServiceHolder.webApiService.getSalePageRealTimeData(
            salePageInfo.salePageId
        ).body() ?: SalePageRealTimeData.EMPTY
        return SalePageWrapper(salePageInfo.salePageInfo, realTimeData)
    }

    /**
     * salePageId picks the product to query. index picks the stored page that supplies button
     * visibility, image ratio and salePageGroup, and marks where the rebuilt entity is written.
     */
    suspend fun getProductInfoWithoutSalePageGroup(
        index: Int,
        salePageId: Int
    ): ProductInfo? {
        val request = Android_getTelreMexByIdQuery(
            shopId,
            Input.fromNullable(listOf(salePageId)),
            Input.fromNullable(false)
        )

        val result = withContext(Dispatchers.IO) {
            query(request)
        }

        // Because && binds before ||, this returns null only when there is no result, or when
        // there are no errors and no data. A result that has errors but also data is still used.
        return if (result == null ||
            result.errors.isNullOrEmpty() &&
            result.data == null
        ) {
            null
        } else {
            (result.data as Android_getTelreMexByIdQuery.Data?)?.run {
                // Only the first telreMex entry is used. A null or empty list gives null.
                if (telreMex.isNullOrEmpty().not() && telreMex?.get(0) != null) {
                    telreMex!![0]!!.fragments.salePage
                } else {
                    null
                }
            }?.let { salePage ->
                val page = dataSource.getPage(index)
                // When no page exists at the index, both buttons default to visible and the ratio
                // to 1.0. The salePageGroup from the query is then replaced by the stored page's
                // group, which is null when there is no page.
                val newPage = ProductCardData(salePage)
                    .run {
                        val isFavButtonVisible = page?.isFavButtonVisible ?: true
                        val isShoppingCartButtonVisible = page?.isShoppingCartButtonVisible ?: true
                        val imgRatio = page?.imgRatio ?: CmsProductCardEdge(1.0)
                        ProductCardEntity(
                            this.salePageId,
                            this.title ?: "",
                            this.imageUrls?.map { ImageUrlHelper.toFullImageUrl(it) } ?: emptyList(),
                            (if (this.useCardImage) this.cardImageUrl else this.imageUrl)
                                ?.let { ImageUrlHelper.toFullImageUrl(it) } ?: "",
                            this.price,
                            this.suggestPrice,
                            this.priceDisplayType,
                            this.displayPrice,
                            this.pricePoints,
                            this.displayTagGroups,
                            this.isSoldOut,
                            this.isComingSoon,
                            isFavButtonVisible,
                            isShoppingCartButtonVisible,
                            imgRatio = imgRatio,
                            soldOutActionType = SoldOutAction.from(this.soldOutActionType),
                            sellingQty = this.stockQty ?: 0,
                            salePageGroup = this.salePageGroup,
                            pricePromotion = this.pricePromotions,
                        )
                    }.copy(
                        salePageGroup = page?.salePageGroup
                    )

                // The store is written before the mapping runs, so later getPage(index) calls
                // return this rebuilt entity.
                dataSource.putPage(index, newPage)

                with(
                    ProductInfoMapper(
                        context
                    )
                ) {
                    // Restricted mode is on only when the alias value is exactly true; a null
                    // value counts as off. The mapped result gets the stored page's salePageGroup
                    // again.
                    toProductInfo(
                        productCardEntity = newPage,
                        labels = dataSource.labels,
                        isComplete = dataSource.isComplete(),
                        isRestrictedMode = RestrictedProductDialog.restrictedStateAlias.value == true
                    )
                }.copy(
                    salePageGroup = page?.salePageGroup
                )
            }
        }
    }

    /**
     * Returns null when there is no page, when the body is null, or when the return code is not
     * API0001.
     */
    suspend fun getRegularOrderInfo(index: Int): SalePageRegularOrder? {
        val salePageId = getSalePageId(index) ?: return null
        val response = ApiServiceHolder.webCdnService.getRegularSalePageSetting(
            shopId,
            salePageId.toString()
        )

        return response.body()?.run {
            if (this.returnCode == "API0001") {
                this.data
            } else {
                null
            }
        }
    }

    /**
     * Unlike the add flow, the delete call runs once on Dispatchers.IO. The cache and analytics
     * are updated only when the response is successful.
     */
    suspend fun removeFavoriteProduct(index: Int) {
        val salePageId = getSalePageId(index) ?: return

        val value = withContext(Dispatchers.IO) {
            getDeleteCoroutine(salePageId, shopId)
        }

        if (value.isSuccessful) {
            cache.remove(salePageId)

            val title = dataSource.title
            if (title != null) {
                AnalyticsTracker.instance.sendGaEvent(
                    title,
                    context.getString(R_strings.ga_data_action_favorite_remove_trace),
                    salePageId.toString()
                )
            }

            // Without a page at the index, the cache entry is still removed but the wishlist
            // removal is not logged.
            val page = dataSource.getPage(index)
            if (page != null) {
                AnalyticsTracker.instance.logFaRemoveFromWishlist(
                    salePageId.toString(),
                    page.title,
                    page.price.toDouble(),
                    null,
                    page.multiplePicUrls.getOrElse(0) { page.singlePicUrl }
                )
            }
        }
    }

    /**
     * Logs the cart add to three trackers with a quantity of 1. The first entry of
     * skuPropertySetList is read by index, so that list must not be empty.
     */
    fun trackAddToCart(index: Int, salePage: SalePageWrapper) {
        val tracker = AnalyticsTracker.instance

        tracker.logAddToCartClick(salePage.salePageId, salePage.title)

        val sku = salePage.skuPropertySetList[0]

        val sessionKey = SessionKeyProvider.getSessionKey()

        tracker.trackAddToCart(
            context,
            salePage.price.toDouble(),
            salePage.salePageId,
            salePage.title,
            1,
            sessionKey
        )

        tracker.trackFaAddToCart(
            1.toLong(),
            salePage.salePageId.toString(),
            salePage.title,
            salePage.price.toDouble(),
            sku.SaleProductSKUId.toString(),
            "",
            dataSource.getPageInfo(index).toAddToCartType().getAddToCartTypeForFA(context),
            salePage.shopCategoryText,
            if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else "",
            salePage.shopCategoryId.toString(),
            sessionKey
        )

        // The GA category, action and label all come from string resources, so this event does not
        // depend on the product.
        tracker.sendGaEvent(
            context.getString(R_strings.ga_category_shoppingcart),
            context.getString(R_strings.ga_addshoppingcart_nosku_action),
            context.getString(R_strings.ga_addshoppingcart_label)
        )
    }
}
