/*
 * Switches the popup header between two layouts based on phone verification. For a retail store
 * with an unverified phone, it hides the header group and title and shows the value group. In
 * every other case it shows the header and a title made of three strings. The plain checkout hint
 * comes first, followed by the SMS and notification hints, each colored cms_color_regularRed
 * through SpannableHelper.
 */
package checkout

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.widgets.SpannableHelper
import cmscommon.R as cmscommonR
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import app.servicetype.ServicePageType

internal class CheckoutHintRenderer(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (Boolean) -> Unit {

    override fun invoke(isPhoneVerified: Boolean) {

        with(popup) {
            // Only the RetailStore and unverified pairing takes this branch. Other store types
            // show the hint even when the phone is unverified.
            if (storeType == ServicePageType.RetailStore && !isPhoneVerified) {
                binding.headerGroup.visibility = View.GONE
                binding.valueGroup.visibility = View.VISIBLE

                binding.titleText.visibility = View.GONE
            } else {

                binding.headerGroup.visibility = View.VISIBLE
                binding.valueGroup.visibility = View.GONE

                binding.titleText.visibility = View.VISIBLE
                // with(context) lets getColor resolve against the root view's context, while the
                // strings come from popup.getString.
                binding.titleText.text = with(binding.root.context) {
                    SpannableHelper.combine(
                        popup.getString(
                            R.string.quick_checkout_info_popup_checkout_hint
                        ),
                        SpannableStringBuilder().also {
                            // Each segment gets its own SpannableStringBuilder, so its red
                            // ForegroundColorSpan covers only that segment's text.
                            SpannableHelper.appendSpans(
                                it,
                                popup.getString(R.string.quick_checkout_info_popup_checkout_hint_sms),
                                ForegroundColorSpan(
                                    getColor(cmscommonR.color.cms_color_regularRed)
                                )
                            )
                        },
                        SpannableStringBuilder().also {
                            SpannableHelper.appendSpans(
                                it,
                                popup.getString(
                                    R.string.quick_checkout_info_popup_checkout_hint_notification
                                ),
                                ForegroundColorSpan(
                                    getColor(cmscommonR.color.cms_color_regularRed)
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
