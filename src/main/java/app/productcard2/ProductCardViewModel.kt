/*
 * Keeps the product cards as a map from product id to ProductInfo, plus an event stream of
 * ProductSkuState keyed by Int, and exposes both to observers. refreshProductCards rebuilds the
 * whole map from the repo's data source. The launch methods start coroutines in viewModelScope
 * that call the repo and then update one card or emit events, keyed by the product id or by the
 * caller's index. Add-to-cart first goes through prepareSalePageWrapperOrSendEvent, which uses the
 * sale page status to choose between a direct add, a message and a Ready state.
 */
package app.productcard2

import app.trace.TraceItemRemovalNotifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rx.ErrorReporter
import kotlinx.coroutines.launch
import app.listeners.StringResources
import app.productcard4.ProductCardRepo
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProductDialog
import livedata.EventLiveData
import livedata.MapLiveData
import salepage.SalePageStatus
import soldout.SoldOutAction
import product.ProductInfo
import productcard.ProductInfoMapper
import productcard.ProductSkuState

class ProductCardViewModel(
    val repo: ProductCardRepo,
) : ViewModel() {

    private val mutableProductCards = MapLiveData<Int, ProductInfo>()
    /**
     * This is the same MapLiveData instance, so other classes can write to it as well, as
     * GetProductGroupItemCoroutine does with put.
     */
    val productCards = mutableProductCards

    /**
     * Keys are either product ids or caller-supplied indexes, and both share one Int key space.
     */
    private val mutableEvents = EventLiveData<Int, ProductSkuState>()
    val events = mutableEvents

    // Returns the wrapper when the product can go to the cart directly; otherwise emits a state for it and returns null.
    internal suspend fun prepareSalePageWrapperOrSendEvent(productId: Int): SalePageWrapper? {
        // Regular-order info is requested only when the wrapper's majorList marks a regular-order
        // sale page; otherwise it stays null.
        val salePageWrapper = repo.getProductInfo(productId)
        val regularOrder = if (RegularSalePageChecker.isRegularOrderSalePage(salePageWrapper.majorList)) {
            repo.getRegularOrderInfo(productId)
        } else {
            null
        }
        val status = SalePageStatus.valueOf(salePageWrapper.statusDef)
        // The when is used as a value without an else, so its branches cover every SalePageStatus.
        // Every branch yields a state to emit, except the two Normal cases that return the wrapper
        // early.
        val state = when (status) {
            SalePageStatus.NoStart -> ProductSkuState.Message(repo.context.getString(StringResources.salepage_not_start))
            SalePageStatus.UnListing -> ProductSkuState.Message(repo.context.getString(StringResources.salepage_not_available))
            SalePageStatus.IsClosed -> ProductSkuState.Message(repo.context.getString(StringResources.salepage_not_available))
            SalePageStatus.SoldOut -> {
                val soldOutAction = SoldOutAction.from(salePageWrapper.soldOutActionType)
                // A sold-out page gets Ready only for a back-in-stock alert when the page has SKUs
                // or isSomeFlagEnabled is on. For example, an alert page with no SKUs and the flag
                // off gets the sold-out label message.
                val haveProperty = (soldOutAction == SoldOutAction.BACK_IN_STOCK_ALERT &&
                    (salePageWrapper.hasSKU() || repo.isSomeFlagEnabled))
                if (haveProperty) {
                    ProductSkuState.Ready(
                        regularOrder,
                        salePageWrapper,
                        repo.dataSource.getPageInfo(productId),
                        repo.dataSource.labels
                    )
                } else {
                    ProductSkuState.Message(repo.context.getString(StringResources.btn_label_soldout))
                }
            }
            SalePageStatus.Normal -> {
                val shareToBuy = salePageWrapper.isShareToBuy
                if (shareToBuy) {
                    ProductSkuState.Message(repo.context.getString(StringResources.share_to_buy_dialog_title))
                } else {
                    // A SKU id already stored for the page allows a direct add. Otherwise a direct
                    // add also happens when isSecondaryFlagEnabled is on, or when the page has no
                    // SKUs, is not points-pay and isSomeFlagEnabled is off. Every other normal
                    // page gets Ready.
                    if ((repo.dataSource.getPage(productId)?.skuId != null)) {
                        return salePageWrapper
                    } else if (repo.isSecondaryFlagEnabled ||
                        (!salePageWrapper.hasSKU() && !salePageWrapper.isPointsPayProduct && !repo.isSomeFlagEnabled)
                    ) {
                        return salePageWrapper
                    } else {
                        ProductSkuState.Ready(
                            regularOrder,
                            salePageWrapper,
                            repo.dataSource.getPageInfo(productId),
                            repo.dataSource.labels
                        )
                    }
                }
            }
        }
        // Reached only by branches that did not return the wrapper. Null tells the caller to stop.
        mutableEvents.emit(productId, state)
        return null
    }

    /**
     * Walks the card map in its iteration order and calls output once for the first entry that
     * matches productId; nothing is called if the id is absent. For example, keys 7, 3 and 9 with
     * productId 9 give index 2.
     */
    fun emitIndexedItem(productId: Int, output: (index: Int, value: ProductInfo) -> Unit) {
        mutableProductCards.liveData.entries.forEachIndexed { index, mutableEntry ->
            if (mutableEntry.key == productId) {
                output(index, mutableEntry.value)
                return
            }
        }
    }

    fun refreshProductCards() {
        val productInfoMapper = ProductInfoMapper(repo.context)
        // A LinkedHashMap keeps the data-source key order. Keys whose page is null are skipped,
        // and the whole map goes to setAll in one call.
        val productCards = LinkedHashMap<Int, ProductInfo>()
        for (productId in repo.dataSource.keys) {
            val product = repo.dataSource.getPage(productId)
            if (product != null) {
                // The restricted flag is true only when the alias value is exactly true; both null
                // and false count as false.
                val productInfo = productInfoMapper.toProductInfo(
                    product,
                    repo.dataSource.labels,
                    repo.dataSource.isComplete(),
                    RestrictedProductDialog.restrictedStateAlias.value == true
                )
                productCards[productId] = productInfo
            }
        }
        mutableProductCards.setAll(productCards)
    }

    fun updateFavoriteState(productId: Int) {
        // Ids with no card are ignored, so a call before the card exists does nothing.
        val productInfo = mutableProductCards[productId] ?: return
        val removalNotifier = TraceItemRemovalNotifier(repo.context)
        // A missing sale page id falls back to 0 and is then checked like any other id.
        val salePageId = repo.getSalePageId(productId) ?: 0
        val isNeedToShowNotify = removalNotifier.removedItemIds.contains(salePageId.toString())
        // Only checked and isNeedToShowNotify change in the copied favorite state, and the copy is
        // put back under the same id.
        mutableProductCards.put(productId, productInfo.copy(
            favoriteState = productInfo.favoriteState.copy(
                checked = removalNotifier.holds(salePageId, repo.dataSource.labels),
                isNeedToShowNotify = isNeedToShowNotify
            )
        ))
    }

    /** Adds the card at [position] to the cart; failures and the end are told under [index]. */
    fun launchAddToShoppingCart(position: Int, index: Int) {
        viewModelScope.launch {
            // position is passed as the product id, and index serves as both the failure key and
            // the finished key.
            AddToShoppingCartCoroutine(this, true, this@ProductCardViewModel, position, index, index).execute()
        }
    }

    fun launchAddFavoriteProduct(position: Int, index: Int) {
        viewModelScope.launch {
            // Success messages go under position, and only failures go under index.
            AddFavoriteProductCoroutine(this, true, this@ProductCardViewModel, position, index).execute()
        }
    }

    fun launchRemoveFavoriteProduct(position: Int, index: Int) {
        viewModelScope.launch {
            // Errors are always reported here. There is no success message, only the refreshed
            // favorite state.
            try {
                repo.removeFavoriteProduct(position)
                updateFavoriteState(position)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                mutableEvents.emit(index, ProductSkuState.Message(repo.getDataErrorMessage()))
            }
        }
    }

    /** Shows the group's product [itemPosition] (its sale page id) on the card at [position]. */
    fun launchGetProductGroupItemModel(itemPosition: Int, position: Int, index: Int) {
        viewModelScope.launch {
            // position becomes productId and itemPosition becomes groupId in this argument order.
            GetProductGroupItemCoroutine(this, true, this@ProductCardViewModel, position, itemPosition, index).execute()
        }
    }
}
