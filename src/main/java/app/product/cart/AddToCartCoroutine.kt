/*
 * Runs one add-to-cart attempt for the view model's current product card. It loads the sale page,
 * fetches regular-order buy information when needed, and turns the sale page status and the
 * repository result into events posted to the view model's holders. Results are reported only
 * through those posted events, never through a return value. Because invoke is a suspend function,
 * it must be called from a coroutine.
 */
package app.product.cart

import config.AppConfig
import soldout.SoldOutAction
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import salepage.SalePageStatus
import tracking.EventTracker
import app.listeners.AppContextHolder
import app.listeners.StringResources
import kotlin.coroutines.cancellation.CancellationException

/**
 * A non-null skuId routes the add through addToCartWithSku instead of addToCart. notifyProgress
 * only decides whether a show-progress message is posted at the start.
 */
class AddToCartCoroutine(
    private val viewModel: FavButtonViewModel,
    private val notifyProgress: Boolean,
    private val skuId: Int?
) {

    suspend fun invoke() {
        // Without a product card nothing is posted at all, not even the hide-progress message,
        // because the return happens before the try block is entered.
        val item = viewModel.productCardEntity ?: return

        // Any exception from the repository calls or the status lookup ends in an error event
        // (cancellation is rethrown); the finally block still runs.
        try {
            // This is posted before any repository call, so it goes out even when the later
            // lookups fail.
            viewModel.toastEvents.postValue(TelreMexFilterOption(item))

            if (notifyProgress) {
                viewModel.messageEvents.postValue(ProgressState.ShowProgress)
            }

            // Hidden sale pages are looked up by their code, and all others by the numeric id as a
            // string; for example, id 123 becomes "123".
            val salePageId = if (item.statusDef == SalePageKindDef.Hidden) {
                item.salePageCode
            } else {
                item.salePageId.toString()
            }

            val salePageWrapper = viewModel.repository.getSalePageWrapper(salePageId)
            val isShowRegular = RegularSalePageChecker.isRegularOrderSalePage(
                salePageWrapper.majorList
            )
            // Regular-order buy information is fetched only when the major list marks this as a
            // regular-order page. Otherwise null is handed to any SKU event posted later.
            val regularSalePageBuyInformation =
                if (isShowRegular) {
                    val regularSalePageBuyInformation =
                        viewModel.repository.getRegularOrder(salePageId)
                    regularSalePageBuyInformation
                } else {
                    null
                }

            // If valueOf throws for a status it cannot map, the exception reaches the catch and
            // becomes a retry error.
            when (SalePageStatus.valueOf(salePageWrapper.statusDef)) {
                SalePageStatus.NoStart -> {
                    viewModel.postEvent(CartEvent.SalePageNotStart)
                }
                SalePageStatus.SoldOut -> {
                    val soldOutAction = SoldOutAction.from(salePageWrapper.soldOutActionType)
                    // A sold-out page opens SKU selection only when the back-in-stock alert action
                    // is set and either the page has SKUs or config forces SKU selection. Every
                    // other sold-out case reports SoldOut.
                    if (
                        soldOutAction == SoldOutAction.BACK_IN_STOCK_ALERT &&
                        (salePageWrapper.hasSKU() || AppConfig.isSkuSelectionForced())
                    ) {
                        viewModel.dataEvents.postValue(
                            ShowSkuEvent(
                                salePageWrapper,
                                regularSalePageBuyInformation
                            )
                        )
                    } else {
                        viewModel.postEvent(CartEvent.SoldOut)
                    }
                }
                SalePageStatus.UnListing,
                SalePageStatus.IsClosed -> {
                    viewModel.postEvent(CartEvent.NotAvailable)
                }
                SalePageStatus.Normal -> {
                    when {
                        salePageWrapper.isShareToBuy -> {
                            viewModel.postEvent(CartEvent.ShareToBuy)
                        }
                        // Quick add applies only to pages without SKUs that are not points-pay
                        // products. It also needs forced SKU selection to be off or quick add to
                        // be allowed; for example, forced selection with quick add allowed still
                        // takes this path.
                        !salePageWrapper.hasSKU() &&
                            !salePageWrapper.isPointsPayProduct &&
                            (!AppConfig.isSkuSelectionForced() || AppConfig.isQuickAddToCartAllowed()) ->
                            {
                                val productId = salePageWrapper.salePageId
                                val skuSetList = salePageWrapper.skuPropertySetList

                                // An empty list makes first() throw, so the flow ends in the catch
                                // with an error event.
                                val saleProductSkuId = skuSetList.first()
                                    .SaleProductSKUId

                                val result =
                                    if (skuId != null) {
                                        viewModel.repository.addToCartWithSku(
                                            productId,
                                            saleProductSkuId,
                                            skuId
                                        )
                                    } else {
                                        viewModel.repository.addToCart(
                                            productId,
                                            saleProductSkuId,
                                        )
                                    }

                                // Each result type leads to its own mix of cart callback, cache
                                // and navigation events, and only Redirect posts AddCartSuccess.
                                when (result) {
                                    is BindingFavoriteLocationRouteConfig.Redirect -> {
                                        viewModel.postEvent(CartEvent.AddCartSuccess)
                                        viewModel.navigationEvents.postValue(
                                            ShowSalePageEvent(salePageWrapper)
                                        )
                                    }
                                    is BindingFavoriteLocationRouteConfig.Failed -> {
                                        viewModel.postEvent(CartEvent.Error(result.error))
                                    }
                                    is ExpireDateUtils.Expired -> {
                                        viewModel.cacheHolder.postValue(
                                            CacheEvent.Clear
                                        )
                                        viewModel.navigationEvents.postValue(
                                            ShowSalePageEvent(salePageWrapper)
                                        )
                                    }
                                    is ExpireDateUtils.Updated -> {
                                        // The callback gets false here and true for Changed, and
                                        // it is skipped when the cart or its callback is null.
                                        viewModel.cart?.callback?.invoke(false)
                                        viewModel.updateCartQuantity(
                                            result.quantity,
                                            result.shouldShowCart
                                        )
                                        viewModel.cacheHolder.postValue(
                                            CacheEvent.Update(result.skusByCartTypeSparseArray)
                                        )
                                        viewModel.navigationEvents.postValue(
                                            ShowSalePageEvent(salePageWrapper)
                                        )
                                    }
                                    is ExpireDateUtils.Changed -> {
                                        viewModel.cart?.callback?.invoke(true)
                                        viewModel.cacheHolder.postValue(
                                            CacheEvent.Set(result.callback)
                                        )
                                    }
                                }
                                // Tracking runs after every handled result, including Failed, but
                                // not when the add call or first() throws.
                                EventTracker.track(null)
                            }
                        else -> {
                            // Pages with SKUs, points-pay products, and forced SKU selection
                            // without quick add all fall through to the SKU picker.
                            viewModel.dataEvents.postValue(
                                ShowSkuEvent(
                                    salePageWrapper,
                                    regularSalePageBuyInformation
                                )
                            )
                        }
                    }
                }
                else -> {
                    // No other supported types
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of posting a retry
            // error.
            if (e is CancellationException) throw e
            viewModel.postEvent(CartEvent.Error(AppContextHolder.appContext.getString(StringResources.retry_message)))
        } finally {
            // This runs after success, error and cancellation alike, so any shown progress is
            // hidden. It is posted even when notifyProgress was false.
            viewModel.messageEvents.postValue(ProgressState.HideProgress)
        }
    }

}
