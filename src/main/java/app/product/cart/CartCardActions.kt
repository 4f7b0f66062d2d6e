package app.product.cart

import app.ui.ToastUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.product.sku.ProductSKUDialogFragment

/** A cart tap on a card with a quantity stepper: opens the stepper at one, when the card has none yet. */
class ClearShoppingCartOnConflict(private val qtyView: ProductCartQtyControlView, private val card: ProductCardAddToCartView) {
    operator fun invoke() {
        card.vm.cart?.position = card.qtyControlViewRecyclerViewPosition
        qtyView.visibility = View.VISIBLE
        if (qtyView.currentQty == 0) qtyView.setCurrentQty(1)
    }
}

/** Tells that the card's product can't be added now. */
class ShowToastHasBeenOutOfStock(private val card: ProductCardAddToCartView) {
    operator fun invoke(messageRes: Int) {
        ToastUtils.show(messageRes, card.context)
    }
}

/** After the quantity settles: tells the list the cart changed. */
class CartUpdateFinishListener(private val vm: FavButtonViewModel, private val qty: Int) : () -> Unit {
    override fun invoke() {
        vm.cart?.callback?.invoke(false)
    }
}

/** The SKU picker's own button: closes the picker and leaves the card as it is. */
class RemoveSuccessEvent(private val dialog: ProductSKUDialogFragment, private val card: ProductCardAddToCartView) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}

/** A short pulse of the cart button after an add. */
class AddToCartAnimator(private val context: Context, private val target: View) {
    fun play() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.3f, 1f),
            )
            duration = 300L
            start()
        }
    }
}
