/*
 * Decides what a back press does in the cart web view. On a pay-ready URL the press is always
 * consumed: it either shows an alert built with PaymentDialogClickListener, or loads the saved
 * return URL and clears history. Any other URL goes to UrlUtils.processUrl.
 */
package shoppingcart.wechatpay

import app.listeners.StringResources
import cartres.R
import dialog.DialogUtils
import app.brivanor.forgetcard.VerifyCodeDialogClickListener
import navigation.BackNavigator
import util.UrlUtils

/**
 * On the pay-ready page, asks the user before leaving or loads the pending return URL, and
 * reports whether the back press was handled.
 */
class BackPressHandler(
    private val getCurrentUrl: () -> String?,
    private val host: WeChatPayHost,
    private val onGoToPayPage: (String) -> Unit,
    private val onClearHistory: () -> Unit,
) : BackNavigator {
    override fun handleBackNavigation(): Boolean {
        val url = getCurrentUrl()

        return when {
            UrlUtils.isPayReadyUrl(url) -> {
                // An empty pendingReturnUrl means no WeChat Pay response supplied one, so the user
                // is asked instead of being sent on.
                if (host.pendingReturnUrl.isEmpty()) {
                    val context = host.activity
                    val alertMessage = context.getString(R.string.pay_ready_back_press_msg)
                    DialogUtils.showAlertDialog(
                        context,
                        PaymentDialogClickListener(context),
                        VerifyCodeDialogClickListener(1),
                        null,
                        alertMessage,
                        context.getString(StringResources.ok),
                        context.getString(StringResources.cancel)
                    )
                } else {
                    onGoToPayPage(host.pendingReturnUrl)
                    onClearHistory()
                }
                true
            }

            else -> {
                UrlUtils.processUrl(url)
                // Returning false reports the press as not handled.
                false
            }
        }
    }
}
