/*
 * Sends a view click to one of five screens' handlers, chosen by the index fixed at construction,
 * by casting target to that screen's type. Index 0 calls a popup's button callback. Index 1 opens
 * a sale page, or first asks to confirm a restricted product. Index 2 opens the store selector
 * route, and index 3 opens an order-instruction route. Any other index switches an area fragment
 * to the area level.
 */
package app.brivanor.forgetcard

import android.view.View
import analytics.AnalyticsTracker
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeExpiredPopup
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaState
import core.AppComponent
import coupon.CouponHelper
import product.ProductShareHost
import promotion.salepage.RestrictedConfirmCallback
import promotion.salepage.SalePageViewHolder
import refresh.RefreshTracker
import retailstore.StoreMode
import router.RouteFactory
import storeroute.StoreRoute

/**
 * Click listener that runs the click handling of one of several screens, chosen by [index].
 */
class ForgetCardClickListener(
    val target: Any, val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Index and target type must match, or the cast throws ClassCastException.
        when (index) {
            0 -> with(target as VerifyCodeExpiredPopup) { onButtonClick?.invoke() }
            1 -> with(target as SalePageViewHolder) {
                // A restricted product asks for confirmation before it is opened.
                if (mData.isRestricted && RestrictedProductDialog.isConfirmed.value != true) {
                    RestrictedProductDialog.show(rootView.context, RestrictedConfirmCallback(this))
                } else {
                    listener?.onSalePageClick(mData)
                }
            }
            2 -> with(target as ShoppingCartRetailStoreSelector) {
                // The cart API is marked stale before the selector opens.
                AppComponent.getInstance().getRefreshTracker().markStale(RefreshTracker.Api.GetShoppingCart)
                // For example, RetailStorePickup gives store mode 1, and every other mode gives 0.
                val storeMode = when (currentMode) {
                    StoreMode.RetailStorePickup -> 1
                    else -> 0
                }
                val options = SelectRetailStoreFragment.Options.defaultOptions()
                CouponHelper.createSelectStoreRoute(storeMode, StoreRoute.Action.Back.value, options).navigate(context)
                // Opening the selector turns off the store-selector hint.
                AnalyticsTracker.getInstance(context).shouldShowStoreSelectorHint = false
            }
            3 -> with(target as ProductShareHost) {
                RouteFactory.create("com.torlanix.base.router.args.RegularOrderInstructionFragment").open(hostContext, null)
            }
            else -> with(target as SelectAreaFragment) { switchLevel(SelectAreaState.Level.Area) }
        }
    }
}
