/*
 * One OnClickListener class serves several screens, and the type given at construction picks a
 * branch. Each branch casts the stored target to the class it expects and runs one action, such as
 * reporting a nearby-stock tap, dismissing a popup or dialog, animating a verify panel, going
 * back, clearing a filter session or expanding an order panel. The type and target must agree,
 * since a mismatched cast throws ClassCastException.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import animation.HideAnimatorListener
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.garravio.sdk.wallet.MessageDialog
import keyboard.KeyboardHelper
import gl.OrderProgressDelegate
import gl.PanelState
import strings.R_strings

// Shared click listener; [type] selects which action is run on [targetObj].
class ClickHandler(private val targetObj: Any, private val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val card = targetObj as ProductCardView
                val cl = card.nearByStocksClickListener
                // Nothing runs if no listener is set, and a missing product entity sends 0 and
                // empty strings.
                cl?.invoke(
                    card.vm.productCardEntity?.salePageId ?: 0,
                    card.vm.productCardEntity?.singlePicUrl ?: "",
                    card.vm.productCardEntity?.title ?: ""
                )
            }

            1 -> {
                val popup = targetObj as LineBindingResultPopup
                popup.dismiss()
            }

            2 -> {
                val fragment = targetObj as LoginChecksumFragment
                KeyboardHelper.hideKeyboard(fragment.requireFragmentActivity(), fragment.mEtChecksum)
                val verifyBoard = fragment.mVerifyBoard
                // The panel slides only while it is GONE, from the root's height to minus its own
                // height. For example, a 1920 px root and a 400 px panel animate translationY from
                // 1920 to -400.
                if (verifyBoard.visibility == View.GONE) {
                    // The animator is null when the fragment has no view, and every following safe
                    // call then does nothing.
                    val animator = fragment.view?.let { root ->
                        ObjectAnimator.ofFloat(
                            verifyBoard, "translationY",
                            root.height.toFloat(), -verifyBoard.height.toFloat()
                        )
                    }
                    animator?.addListener(HideAnimatorListener(verifyBoard))
                    animator?.setInterpolator(DecelerateInterpolator())
                    animator?.setDuration(550L)
                    animator?.start()
                    fragment.mTvNoReceiveSMS.visibility = View.INVISIBLE
                }
            }

            3 -> {
                val fragment = targetObj as MultiLayerNavigationFragment
                fragment.activity?.onBackPressed()
            }

            4 -> {
                val filter = targetObj as ProductBrandFilterBottomSheetDialogFragment
                filter.filterSession?.clear()
            }

            5 -> {
                val delegate = targetObj as OrderProgressDelegate
                delegate.updatePanel(PanelState.Expand)
                val label: String =
                    delegate.context.getString(R_strings.fa_retail_store_delivery_trades_order_click_to_expand)
                delegate.trackClickEvent(label)
            }

            else -> {
                // Every type other than 0 to 5 lands here, and the callback runs before the dialog
                // is dismissed.
                val dialog = targetObj as MessageDialog
                dialog.onButtonClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}
