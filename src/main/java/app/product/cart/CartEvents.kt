package app.product.cart

import android.util.SparseArray
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** The outcome of a card's add-to-cart tap, told to the card once. */
sealed class CartEvent {
    object SalePageNotStart : CartEvent()
    object SoldOut : CartEvent()
    object NotAvailable : CartEvent()
    object ShareToBuy : CartEvent()
    object AddCartSuccess : CartEvent()
    class Error(val message: String) : CartEvent()
}

/** The card's progress spinner. */
sealed class ProgressState {
    object ShowProgress : ProgressState()
    object HideProgress : ProgressState()
}

/** What an add did to the cart the list keeps (its cache). */
sealed class CacheEvent {
    object Clear : CacheEvent()
    class Update(val skusByCartType: SparseArray<List<Int>>) : CacheEvent()
    class Set(val callback: () -> Unit) : CacheEvent()
}

/** A message about the cart to show in a dialog. */
sealed class CartDialogEvent {
    class ShowMessage(val message: String) : CartDialogEvent()
    class ShowError(val message: String) : CartDialogEvent()
}

/** An add-to-cart of [salePage] went through (for analytics). */
class ShowSalePageEvent(val salePage: SalePageWrapper)

/** A card's product was added to the cart again (for analytics). */
class BuyAgainProductEvent(val product: Product) {
    class Product(val id: Int, val name: String)
}

/** The card an add-to-cart tap started on. */
class TelreMexFilterOption(val item: ProductCardEntity)

/** The backend's answer to an add-to-cart. */
sealed class BindingFavoriteLocationRouteConfig {
    /** Added. */
    object Redirect : BindingFavoriteLocationRouteConfig()
    class Failed(val error: String) : BindingFavoriteLocationRouteConfig()
}

/** Answers to an add-to-cart from a list that keeps the cart's quantities. */
sealed class ExpireDateUtils : BindingFavoriteLocationRouteConfig() {
    /** The cart the list keeps is out of date. */
    object Expired : ExpireDateUtils()
    class Updated(val quantity: Int, val shouldShowCart: Boolean, val skusByCartTypeSparseArray: SparseArray<List<Int>>) : ExpireDateUtils()
    /** The cart holds products of another kind; [callback] clears them. */
    class Changed(val callback: () -> Unit) : ExpireDateUtils()
}
