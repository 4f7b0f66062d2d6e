/*
 * Keeps a product card's state and the cart snapshot that goes with it, and hands out one-shot
 * events. uiState holds the card entity. cart and favEnabledState are plain fields set from
 * outside; FavStateMapper sets favEnabledState. updateCartQuantity writes a quantity into the
 * card, notifies uiState's observers, then mirrors the change in cart's items. Events go out
 * through lazily built SingleLiveEvent streams, and buyAgainProductEvent is derived from
 * navigationEvents.
 */
package app.product.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.util.CacheHolder
import soldout.SoldOutAction
import app.livedata.once.SingleLiveEvent
import evnenex.ShoppingCartProductQtyWrapper
import w5.CartState
import z4.notifyObservers

import java.math.BigDecimal

class FavButtonViewModel(val repository: CouponProductView = CouponProductView()) : ViewModel() {
    
    // =====================================================
    // 懶加載 LiveData 初始化
    // =====================================================
    
    /** 事件 LiveData，由 postEvent 發送事件 */
    val events by lazy { SingleLiveEvent<Any>() }

    val dataEvents by lazy { SingleLiveEvent<ShowSkuEvent>() }

    val messageEvents by lazy { SingleLiveEvent<Any>() }

    val navigationEvents by lazy { SingleLiveEvent<ShowSalePageEvent>() }
    
    val toastEvents by lazy { SingleLiveEvent<Any>() }

    /** The card's product, each time an add to cart of it went through ([navigationEvents]). */
    val buyAgainProductEvent: LiveData<BuyAgainProductEvent> by lazy {
        // Each ShowSalePageEvent becomes a product carrying its sale page id and title; as a
        // LiveData map, it only receives values while something observes it.
        navigationEvents.map { BuyAgainProductEvent(BuyAgainProductEvent.Product(it.salePage.salePageId, it.salePage.title)) }
    }
    
    // =====================================================
    // 商品卡片資料
    // =====================================================
    
    /** 
     * `ProductCardEntity?` 物件的 LiveData。
     */
    val uiState = MutableLiveData<ProductCardEntity>()
    
    /** 
     * 便利屬性，提供對當前 ProductCardEntity 數據的直接讀取。
     */
    val productCardEntity: ProductCardEntity?
        get() = uiState.value

    val refreshEvents by lazy { CacheHolder<Boolean>() }

    val cacheHolder by lazy { SingleLiveEvent<Any>() }
    
    // =====================================================
    // Actions State
    // =====================================================

    /**
     * 即將開賣、缺貨狀態與缺貨動作，由 FavStateMapper 設置
     */
    var favEnabledState: Triple<Boolean, Boolean, SoldOutAction>? = null

    /**
     * 購物車資料
     */
    var cart: CartState? = null
    
    /**
     * 根據商品 ID 和數量更新商品卡片狀態與購物車資料
     * 
     * @param salePageId 商品 ID
     * @param quantity 商品數量
     */
    fun updateCartQuantity(salePageId: Int, quantity: Int) {
        // 更新商品的購物車數量狀態
        val currentCard = uiState.value
        // With no card set, this step is skipped and only cart changes; the wrapper is replaced
        // rather than edited.
        currentCard?.productCartQtyWrapper = ProductCartQtyWrapper(
            productCartQty = quantity
        )
        
        // 物件是原地修改的，需通知 observer 重新讀值
        uiState.notifyObservers()
        
        // 更新購物車資料中的商品數量
        val currentCart = cart
        // A null cart leaves only the card updated.
        if (currentCart != null) {
            // Zero drops every item with this id; a negative quantity still reaches the card but
            // leaves cart untouched.
            if (quantity == 0) {
                currentCart.items.removeIf { item ->
                    item.salePageId == salePageId
                }
            } else if (quantity > 0) {
                // Example: quantity 3 with an existing item at qty 1 sets that item to 3; with no
                // such item, a new one is appended with qty 3.
                val existingItem = currentCart.items.firstOrNull { it.salePageId == salePageId }
                if (existingItem != null) {
                    existingItem.qty = quantity
                } else {
                    currentCart.items.add(ShoppingCartProductQtyWrapper(salePageId, quantity))
                }
            }
        }
    }

    /** Adds the card's item to the cart when its quantity reaches the cart ([shouldShowCart]). */
    fun updateCartQuantity(quantity: Int, shouldShowCart: Boolean) {
        val card = uiState.value
        // Does nothing when shouldShowCart is false or no card is set; otherwise the card's own
        // salePageId is used.
        if (shouldShowCart && card != null) updateCartQuantity(card.salePageId, quantity)
    }

    fun postEvent(event: CartEvent) = postEvent(this, event)

    /**
     * Builds an AddToCartCoroutine for this view model with the given flags and runs it, returning
     * whatever invoke returns.
     */
    suspend fun addToShoppingCart(notifyProgress: Boolean, skuId: Int?) =
        AddToCartCoroutine(this, notifyProgress, skuId).invoke()

    /**
     * 靜態方法，用於傳遞事件
     */
    companion object {
        fun postEvent(viewModel: FavButtonViewModel, event: CartEvent) {
            // postValue lets callers post from any thread; several posts before the main thread
            // runs deliver only the last one.
            viewModel.events.postValue(event)
        }
    }

    /**
     * 收藏按鈕的配置資料類別。
     * 包含渲染收藏按鈕所需的商品資訊，由 FavSettingMapper 從 ProductCardEntity 映射而來。
     */
    data class FavButtonSetting(
        val isEnable: Boolean,
        val itemTitle: String,
        val itemPrice: BigDecimal,
        val categoryName: String? = null,
        val imageUrl: String? = null
    )

}
