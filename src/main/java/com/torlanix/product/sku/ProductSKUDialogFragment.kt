package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.shoppingcart.AddToShoppingCartMode
import com.torlanix.R
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * The SKU picker of a sale page, plain for now: it names the sale page; its choices come with the
 * product area.
 */
class ProductSKUDialogFragment : DialogFragment() {
    var salePage: SalePageWrapper? = null
        private set
    var regularOrder: SalePageRegularOrder? = null
        private set
    var mode: AddToShoppingCartMode? = null
        private set
    private var dynamicButtonListener: (() -> Unit)? = null

    fun setDynamicButtonListener(listener: () -> Unit) {
        dynamicButtonListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(salePage?.title)
            .setPositiveButton(R.string.close) { _, _ -> dynamicButtonListener?.invoke() }
            .create()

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
        }
    }
}
