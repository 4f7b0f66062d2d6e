/*
 * Observes product SKU states and turns each one into UI: a toast for Message, an alert for Error,
 * a transparent progress overlay shown on Loading and hidden on Finished, the SKU picker fragment
 * on Ready, and the onDismissListener callback on Completed. The overlay is built once per
 * instance, so every Loading and Finished state toggles that same dialog.
 */
package app.productcard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer

import dialog.AlertDialogUtil
import app.listeners.IdResources
import util.ToastUtil

import progress.ProgressOverlayDialog

import com.torlanix.product.sku.ProductSKUDialogFragment

import coreresources.ColorIds

import productcard.ProductSkuState

@StabilityInferred(parameters = 0)
class LoadingDialog(
    val context: Context,
) : Observer<ProductSkuState> {

    /**
     * The overlay holds only a wrap-content progress bar, and its window background and dim are
     * cleared so that only the spinner shows over the screen.
     */
    private val dialog = ProgressOverlayDialog(context).apply {
        addContentView(
            ProgressBar(context).apply {
                IdResources.product_progress_bar.also { id = it }
            },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(ColorIds.transparent)
        window?.setDimAmount(0f)
    }

    /**
     * Set by the owner before states arrive; it is called only on Completed, and nothing happens
     * while it is null.
     */
    var onDismissListener: (() -> Unit)? = null

    override fun onChanged(value: ProductSkuState) {
        when (value) {

            is ProductSkuState.Message -> {
                ToastUtil.showToast(context, value.message)
            }

            is ProductSkuState.Error -> {
                AlertDialogUtil.show(context, value.message, null)
            }

            is ProductSkuState.Loading -> {
                // Each guard skips the call when the dialog is already in the wanted state, so a
                // repeated Loading or Finished does nothing.
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }

            is ProductSkuState.Finished -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            is ProductSkuState.Ready -> {
                (context as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
                    ProductSKUDialogFragment.newInstance(
                        value.salePageWrapper,
                        value.regularOrder,
                        value.pageInfo,
                        emptyList())
                        .show(fm, "SkuFragment")
                }
            }

            is ProductSkuState.Completed -> {
                onDismissListener?.invoke()
            }
        }
    }
}
