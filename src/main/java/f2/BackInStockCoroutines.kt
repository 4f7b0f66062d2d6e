package f2

import android.content.Context
import app.listeners.StringResources
import app.rx.ErrorReporter
import app.util.LoadSalePagesCoroutine
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import k9.R_strings
import kotlinx.coroutines.CoroutineScope

/**
 * Adds the member's alert on the SKU; once added, runs the helper's finish callback, says so and
 * offers to turn notifications on. [completion] is not used.
 */
fun addBackInStockCoroutine(
    logErrors: Boolean,
    completion: Any?,
    helper: BackInStockHelper,
    salePageId: String,
    skuId: String,
): suspend CoroutineScope.() -> Unit = {
    try {
        val result = BackInStockRepository().addBackInStock(salePageId, skuId)
        if (result.equals("success", ignoreCase = true)) {
            helper.finishCallback?.onFinish()
            toast(helper.context, helper.context.getString(StringResources.back_in_stock_add_success))
            helper.showPostNotificationDialog()
        } else {
            toast(helper.context, result.ifEmpty { helper.context.getString(R_strings.retry_message) })
        }
    } catch (throwable: Throwable) {
        if (logErrors) ErrorReporter.report(throwable)
        toast(helper.context, helper.context.getString(R_strings.retry_message))
    }
}

/** Updates the alert with the e-mail to notify (the notification settings' e-mail), then says so. */
fun updateBackInStockCoroutine(
    logErrors: Boolean,
    completion: Any?,
    helper: BackInStockHelper,
    salePageId: String,
    skuId: String,
    email: String,
): suspend CoroutineScope.() -> Unit = {
    try {
        val input = helper.buildNotificationInput(email)
        val result = BackInStockRepository().updateBackInStock(salePageId, skuId, input.emailNotification.value?.email?.value)
        toast(
            helper.context,
            if (result.equals("success", ignoreCase = true)) helper.context.getString(StringResources.back_in_stock_add_success)
            else helper.context.getString(R_strings.retry_message),
        )
    } catch (throwable: Throwable) {
        if (logErrors) ErrorReporter.report(throwable)
        toast(helper.context, helper.context.getString(R_strings.retry_message))
    }
}

private fun toast(context: Context, text: String) = LoadSalePagesCoroutine.showToast(context, text)
