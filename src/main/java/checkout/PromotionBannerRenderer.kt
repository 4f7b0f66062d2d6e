/*
 * Applies a ShowCheckoutBlockMessage to the popup. When it is enabled, the price text gets the
 * current theme and the header banner is hidden. When it is disabled, the price background is set
 * to a fixed gray and the message appears in the banner at 14sp.
 */
package checkout

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import theme.ThemeManager

internal class PromotionBannerRenderer(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (ShowCheckoutBlockMessage) -> Unit {

    override fun invoke(showCheckoutBlockMessage: ShowCheckoutBlockMessage) {

        with(popup) {
            val getPriceText = binding.priceText
            val getPromotionBannerBinding = binding.headerLayout.root

            if (showCheckoutBlockMessage.isEnable) {
                ThemeManager.getInstance().applyTheme(getPriceText)
                getPromotionBannerBinding.visibility = View.GONE
            } else {
                (getPriceText.background as? GradientDrawable)?.setColor(Color.parseColor("#D8D8D8"))
                val text = showCheckoutBlockMessage.message
                // The return comes after the gray background is set. A disabled state with blank
                // text therefore still grays the price, but leaves the banner's visibility and
                // text as they were. Because with is inline, the return exits invoke.
                if (text.isBlank()) {
                    return
                }
                getPromotionBannerBinding.visibility = View.VISIBLE

                val getMessageText = binding.headerLayout.messageText
                getMessageText.text = text
                // textSize takes sp already.
                getMessageText.textSize = 14f
            }
        }
    }
}
