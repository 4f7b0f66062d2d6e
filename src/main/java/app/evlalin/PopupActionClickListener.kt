/*
 * Handles clicks for the privacy dialog's second button, a member-card success popup and a product
 * bottom button. Kinds 0 and 1 pick the first two, and any other kind picks the last. Each branch
 * casts [target], so a mismatched pairing throws ClassCastException.
 */
package app.evlalin

import android.view.View
import app.helper.AnalyticsTracker
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.ui.ProductBottomButton
import navigation.ShoppingCartNavigator
import res.R_strings

// Runs one of several click actions on [target], chosen by [kind].
class PopupActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val popup = target as LineBindingPrivacyDialog
                popup.onSecondButtonClick?.invoke()
            }
            1 -> {
                val popup = target as MemberCardOperationSuccessPopup
                popup.onButtonClick?.invoke()
            }
            else -> {
                val popup = target as ProductBottomButton
                val clickCheckShoppingCartLabel = popup.context.getString(R_strings.fa_sale_page_check_shopping_cart)
                // Logs the event with the cart-type string first, the cart label third and the
                // sale-page string fourth, leaving the other slots null, then opens the shopping
                // cart.
                AnalyticsTracker.getInstance()
                    .trackEvent(popup.context.getString(R_strings.fa_sale_page_check_shopping_cart_type), null, clickCheckShoppingCartLabel, popup.context.getString(R_strings.fa_sale_page), null, null)
                ShoppingCartNavigator(popup.context).navigate()
            }
        }
    }
}
