/*
 * Lays out a favourite mark and a buy button side by side. bind draws the mark from whether the
 * page's id is among the member's collection ids, and loads the page into cartViewModel as a
 * product card. The first bind also ties the model's events to the activity. When
 * ProductBottomButton reports its first button, addToShoppingCart runs in that activity's scope.
 * Its outcome comes back as a toast, an error dialog or the SKU picker. setStatus only changes the
 * button text.
 */
package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.AlertDialogHelper
import app.evlalin.PrivacyPopupClickListener
import app.product.cart.CartEvent
import app.product.cart.FavButtonViewModel
import app.product.cart.ProductCardEntity
import app.ui.ToastUtils
import cartmode.ShoppingCartModeDefault
import com.torlanix.R
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.ui.ProductBottomButton
import kotlinx.coroutines.launch
import salepage.SalePageStatus

/**
 * The product page's bottom bar: whether the member keeps the page as a favourite, and its buying
 * state; its button adds the page to the cart through the product cards' flow (the SKU picker, a
 * direct add, or why it can't be bought now).
 */
class ProductPageBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProductBottomButton(context, attrs) {

    val favoriteView = TextView(context).apply { setPadding(32, 24, 32, 24) }
    val buttonView = TextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(32, 24, 32, 24)
        setOnClickListener(PrivacyPopupClickListener(this@ProductPageBottomView, 2))
    }

    /** The page shown, as the product cards' add-to-cart flow takes it. */
    val cartViewModel = FavButtonViewModel()
    /**
     * This holds the activity bound first; launches and observers use it.
     */
    private var host: FragmentActivity? = null

    init {
        orientation = HORIZONTAL
        addView(favoriteView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A zero width with weight 1 lets the button take all the space the mark leaves.
        addView(buttonView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        listener = object : Listener {
            override fun onFirstButtonClick() {
                // Before the first bind, host is null and the tap does nothing.
                host?.lifecycleScope?.launch { cartViewModel.addToShoppingCart(true, null) }
            }

            override fun onSecondButtonClick() {}
        }
    }

    fun bind(wrapper: SalePageWrapper?, regularOrder: SalePageRegularOrder?, memberCollectionIds: List<String>, activity: FragmentActivity) {
        // Ids compare as strings, so page 42 with collection ["42", "7"] is a favourite; a null
        // page never is.
        val favourite = wrapper != null && wrapper.salePageId.toString() in memberCollectionIds
        favoriteView.text = if (favourite) "♥" else "♡"
        favoriteView.setTextColor(context.getColor(if (favourite) R.color.product_card_fav_on else R.color.product_card_fav_off))
        // A null page keeps the card already loaded.
        if (wrapper != null) {
            // The page's price fills both price fields. Sold-out and coming-soon come from
            // matching statusDef against the status names, such as "SoldOut".
            cartViewModel.uiState.value = ProductCardEntity(
                salePageId = wrapper.salePageId,
                title = wrapper.title,
                multiplePicUrls = emptyList(),
                singlePicUrl = "",
                price = wrapper.price,
                suggestPrice = wrapper.price,
                isSoldOut = wrapper.statusDef == SalePageStatus.SoldOut.name,
                isComingSoon = wrapper.statusDef == SalePageStatus.NoStart.name,
                isFavButtonVisible = false,
                isShoppingCartButtonVisible = true,
            )
        }
        // Observers are added only once. Without this check, each later bind (every reload) would
        // add another set and repeat every toast and picker. The host stays the first activity
        // bound.
        if (host == null) {
            host = activity
            observe(activity)
        }
    }

    /** The flow's outcome: a message, or the SKU picker. */
    private fun observe(activity: FragmentActivity) {
        cartViewModel.events.observe(activity) {
            when (it) {
                CartEvent.SalePageNotStart -> ToastUtils.show(R.string.salepage_not_start, context)
                CartEvent.SoldOut -> ToastUtils.show(R.string.btn_label_soldout, context)
                CartEvent.NotAvailable -> ToastUtils.show(R.string.salepage_not_available, context)
                CartEvent.ShareToBuy -> ToastUtils.show(R.string.share_to_buy_dialog_title, context)
                CartEvent.AddCartSuccess -> ToastUtils.show(R.string.add_cart_success, context)
                is CartEvent.Error -> AlertDialogHelper.showMessageDialog(activity, it.message, null)
            }
        }
        // The picker opens under the tag "TagSKU", with the default cart mode and an empty list.
        cartViewModel.dataEvents.observe(activity) {
            ProductSKUDialogFragment.newInstance(it.salePage, it.regularOrderInfo, ShoppingCartModeDefault(), emptyList())
                .show(activity.supportFragmentManager, "TagSKU")
        }
    }

    /** The button's text for the page's selling state; a tap tells why a page not on sale can't be bought. */
    fun setStatus(status: SalePageStatus) {
        buttonView.setText(
            when (status) {
                SalePageStatus.Normal -> R.string.product_card_add_to_cart
                SalePageStatus.SoldOut -> R.string.btn_label_soldout
                SalePageStatus.NoStart -> R.string.salepage_not_start
                else -> R.string.salepage_not_available
            },
        )
    }
}
