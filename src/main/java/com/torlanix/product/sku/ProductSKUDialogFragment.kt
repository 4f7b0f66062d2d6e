/*
 * Shows a sale page's SKUs as radio choices above a QtyLayout in an AlertDialog and acts on the
 * chosen one. newInstance sets the sale page directly and also stores its id, title, state and
 * SKUs in the arguments. That lets onCreate rebuild the page when the system recreates the
 * fragment without it. Choosing a SKU updates the QtyLayout's state and relabels the button.
 * onStart takes over the button's clicks so that onButtonClick either sets a back-in-stock alert
 * or adds to the cart, and on success calls the dynamic button listener and closes.
 */
package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.dialog.AlertDialogHelper
import app.product.cart.BindingFavoriteLocationRouteConfig
import app.product.cart.CouponProductView
import app.shoppingcart.AddToShoppingCartMode
import app.ui.ToastUtils
import com.torlanix.R
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import salepage.SalePageStatus

/**
 * The SKU picker of a sale page: one choice a SKU (a sold-out one says so) and its quantity; the
 * button adds the chosen SKU to the cart, or, for a sold-out one, sets a back-in-stock alert.
 */
class ProductSKUDialogFragment : DialogFragment() {
    /**
     * Set by newInstance, or rebuilt from the arguments in onCreate when null.
     */
    var salePage: SalePageWrapper? = null
        private set
    var regularOrder: SalePageRegularOrder? = null
        private set
    var mode: AddToShoppingCartMode? = null
        private set
    /**
     * Called once an add to cart succeeds, just before the dialog closes.
     */
    private var dynamicButtonListener: (() -> Unit)? = null

    /**
     * Created in onCreateDialog; reading it before then throws.
     */
    lateinit var qtyLayout: QtyLayout
        private set

    fun setDynamicButtonListener(listener: () -> Unit) {
        dynamicButtonListener = listener
    }

    /**
     * A SKU counts as sold out when the page's state equals SoldOut's name or its own SellingQty
     * is exactly 0; a null SellingQty alone does not make it sold out.
     */
    private fun isSoldOut(sku: SKUPropertySet) = salePage?.statusDef == SalePageStatus.SoldOut.name || sku.SellingQty == 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated picker has its sale page back from the arguments: the id, title, state and SKUs it reads.
        val args = requireArguments()
        if (salePage == null) salePage = SalePageWrapper(args.getInt("salePageId"), args.getString("title").orEmpty(), statusDef = args.getString("statusDef").orEmpty(), skuPropertySetList = args.getSerializable("skus") as List<SKUPropertySet>)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing page or SKU list gives a picker with no choices.
        val skus = salePage?.skuPropertySetList.orEmpty()
        qtyLayout = QtyLayout(requireContext())
        // With this, QtyLayout.loadSelectedSku shows the not-selected message.
        qtyLayout.skuSelector = qtyLayout::onSkuNotSelected
        val choices = RadioGroup(requireContext())
        for (sku in skus) {
            // Without a property name, the SKU's id is the label.
            val name = sku.PropertyNameSet ?: sku.SaleProductSKUId.toString()
            choices.addView(RadioButton(requireContext()).apply {
                // The radio id is the SKU id, which the change listener below uses to find the SKU
                // again.
                id = sku.SaleProductSKUId
                text = if (isSoldOut(sku)) getString(R.string.product_sku_sold_out, name) else name
            })
        }
        // Finds the checked SKU by id in the same list the buttons were made from.
        choices.setOnCheckedChangeListener { _, id -> select(skus.first { it.SaleProductSKUId == id }) }
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(choices)
            addView(qtyLayout)
        }
        // The positive button gets no listener here; onStart gives it one once the dialog is
        // shown.
        return AlertDialog.Builder(requireContext())
            .setTitle(salePage?.title)
            .setView(content)
            .setPositiveButton(R.string.product_card_add_to_cart, null)
            .create()
    }

    /**
     * After super.onStart the dialog is showing, so its positive button exists and can take the
     * listener.
     */
    override fun onStart() {
        super.onStart()
        // The button stays open until the choice is made and the add or alert is done.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onButtonClick() }
    }

    private fun select(sku: SKUPropertySet) {
        qtyLayout.selectedSkuProperty.value = sku
        // SellingQty 5 allows up to 5, 0 still allows 1, and null allows up to Int.MAX_VALUE; the
        // quantity then restarts at 1.
        qtyLayout.maxQty.value = sku.SellingQty?.coerceAtLeast(1) ?: Int.MAX_VALUE
        qtyLayout.setQty(1)
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            .setText(if (isSoldOut(sku)) R.string.back_in_stock_alert_title else R.string.product_card_add_to_cart)
    }

    /**
     * Does nothing without a page; without a chosen SKU it only shows the not-selected message and
     * keeps the dialog open.
     */
    private fun onButtonClick() {
        val page = salePage ?: return
        val sku = qtyLayout.selectedSkuProperty.value as SKUPropertySet? ?: return qtyLayout.onSkuNotSelected()
        val activity = requireActivity()
        if (isSoldOut(sku)) {
            // A sold-out SKU gets a back-in-stock alert for the page and SKU ids as strings, and
            // the dialog closes when the helper calls back.
            BackInStockHelper(activity).addBackInStock(page.salePageId.toString(), sku.SaleProductSKUId.toString()) { dismissAllowingStateLoss() }
            return
        }
        // Runs in the activity's scope, so the request goes on after this dialog is gone;
        // dismissAllowingStateLoss is used because the result may arrive after state was saved.
        activity.lifecycleScope.launch {
            val result = try {
                CouponProductView().addToCart(page.salePageId, sku.SaleProductSKUId, qtyLayout.qty.value)
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled scope stays cancelled; any other failure
                // becomes a Failed result with the retry message.
                if (e is CancellationException) throw e
                BindingFavoriteLocationRouteConfig.Failed(activity.getString(R.string.retry_message))
            }
            // A failed add shows its error and leaves the dialog open for another try.
            if (result is BindingFavoriteLocationRouteConfig.Failed) {
                AlertDialogHelper.showMessageDialog(activity, result.error, null)
            } else {
                ToastUtils.show(R.string.add_cart_success, activity)
                dynamicButtonListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            salePage: SalePageWrapper,
            regularOrder: SalePageRegularOrder?,
            mode: AddToShoppingCartMode,
            selectedSkuIds: List<Int>,
        ): ProductSKUDialogFragment = ProductSKUDialogFragment().apply {
            this.salePage = salePage
            this.regularOrder = regularOrder
            this.mode = mode
            // The SKU list is copied into an ArrayList so the bundle can hold it as a
            // Serializable; onCreate reads it back from "skus".
            arguments = bundleOf("salePageId" to salePage.salePageId, "title" to salePage.title, "statusDef" to salePage.statusDef, "skus" to ArrayList(salePage.skuPropertySetList))
        }
    }
}
