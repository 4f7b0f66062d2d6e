/*
 * Manages back-in-stock alerts for one Context. It shows the email dialog, launches add, update
 * and delete requests on the activity's lifecycle scope, and builds the notification-settings
 * input for those requests. showBackInStockAlertDialog connects the dialog to
 * BackInStockAlertClickListener, which calls updateBackInStock back here once the email passes
 * validation. Callers set notifySettings, analyticsCategory and analyticsAction beforehand,
 * because buildNotificationInput and deleteBackInStock read them. The update, delete and logged-in
 * add paths need the context to be an AppCompatActivity, and the dialogs need a FragmentActivity;
 * otherwise these calls do nothing.
 */
package com.torlanix.backinstockalert.dialog

import app.listeners.GuidPrefsStore
import app.listeners.StringResources
import app.helper.LoginHelper
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.AppPushNotificationInput
import com.torlanix.graphql.api.type.AppPushNotificationSwitchInput
import com.torlanix.graphql.api.type.EmailNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationInput
import com.torlanix.graphql.api.type.EmailNotificationSwitchInput
import com.torlanix.graphql.api.type.NotificationInput
import com.torlanix.postnotification.PostNotificationDialog
import app.helper.AnalyticsTracker
import app.dialog.AlertDialogHelper
import f2.BackInStockLoginClickListener
import f2.BackInStockRepository
import f2.NotificationSettingsListener
import f2.addBackInStockCoroutine
import f2.updateBackInStockCoroutine
import app.util.LoadSalePagesCoroutine
import k9.R_strings
import kotlinx.coroutines.launch
import postnotify.PostNotificationMode
import app.rx.ErrorReporter

class BackInStockHelper(val context: Context) {

    private val repository: BackInStockRepository = BackInStockRepository()

    /**
     * Supplies userCode, the member code sent with each delete request.
     */
    private val memberCodeProvider = GuidPrefsStore()

    /**
     * addBackInStock sets this on every logged-in call, replacing any earlier value; it becomes
     * null when no function is passed.
     */
    var finishCallback: FinishCallback? = null

    /**
     * Passed through to trackEvent when a delete succeeds; both stay null unless the caller sets
     * them.
     */
    var analyticsCategory: String? = null
    var analyticsAction: String? = null

    /**
     * Read by buildNotificationInput; while it is null, both switch lists come out empty and only
     * the email argument can fill the email field.
     */
    var notifySettings: Android_notifySettingsQuery.NotifySettings? = null

    fun showPostNotificationDialog() {
        // The dialog appears only on API 33 or newer and only while the app's notifications are
        // disabled; if the context is not a FragmentActivity, nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                PostNotificationDialog().apply {
                    mode = PostNotificationMode.SETTING
                    // The dialog cannot be cancelled, so the user must answer through the
                    // NotificationSettingsListener bound to this helper.
                    setCancelable(false)
                    listener = NotificationSettingsListener(this@BackInStockHelper)
                }.also { dialog ->
                    (context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                        dialog.show(
                            fm,
                            "PostNotification"
                        )
                    }
                }
            }
        }
    }

    /**
     * Copies every stored push and email switch into request inputs and keeps each isEnable,
     * except that the TRACELIST push switch and the PRICEREDUCTION email switch are forced on. For
     * example, stored TRACELIST=false and another push type=false produce TRACELIST=true, while
     * the other type stays false.
     */
    fun buildNotificationInput(email: String?): NotificationInput {
        val switchInputs = buildList {
            notifySettings?.appPushNotification?.notificationSwitches
                ?.forEach { switches ->
                    add(
                        AppPushNotificationSwitchInput(
                            type = Input.fromNullable(switches?.type),
                            isEnabled = Input.fromNullable(
                                if (switches?.type == AppPushNotificationEnum.TRACELIST) {
                                    true
                                } else {
                                    switches?.isEnable
                                }
                            )
                        )
                    )
                }
        }

        val emailSwitchInput = buildList {
            notifySettings?.emailNotification?.notificationSwitches
                ?.forEach { emailSwitches ->
                    add(
                        EmailNotificationSwitchInput(
                            type = Input.fromNullable(emailSwitches?.type),
                            isEnabled = Input.fromNullable(
                                if (emailSwitches?.type == EmailNotificationEnum.PRICEREDUCTION) {
                                    true
                                } else {
                                    emailSwitches?.isEnable
                                }
                            )
                        )
                    )
                }
        }

        // A non-null email argument replaces the stored email, and a null argument keeps the email
        // from notifySettings; languageType is always copied from the stored settings.
        return NotificationInput(
            appPushNotification = Input.fromNullable(
                AppPushNotificationInput(
                    notificationSwitches = Input.fromNullable(switchInputs)
                )
            ),
            emailNotification = Input.fromNullable(
                EmailNotificationInput(
                    notificationSwitches = Input.fromNullable(emailSwitchInput),
                    languageType = Input.fromNullable(notifySettings?.emailNotification?.languageType),
                    email = Input.fromNullable(
                        email
                            ?: notifySettings?.emailNotification?.email
                    )
                )
            )
        )
    }

    fun showBackInStockAlertDialog(salePageId: String, skuId: String) {
        BackInStockAlertDialogFragment().apply {
            // A valid email entered in this dialog comes back through updateBackInStock together
            // with these sale page and sku ids.
            onBtnClickListener = BackInStockAlertClickListener(this, this, this@BackInStockHelper, salePageId, skuId)
        }.also { dialog ->
            (context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                dialog.show(
                    fm,
                    "BackInStock"
                )
            }
        }
    }

    fun updateBackInStock(salePageId: String, skuId: String, email: String) {
        // Returns silently unless the context is an AppCompatActivity; the job runs in that
        // activity's lifecycleScope, so it is cancelled when the activity is destroyed.
        val activity = context as? AppCompatActivity ?: return
        activity.lifecycleScope.launch(
            block = updateBackInStockCoroutine(true, null, this, salePageId, skuId, email)
        )
    }

    /**
     * To delete back in stock
     * @param salePageId   String
     * @param skuId         String
     */
    fun deleteBackInStock(salePageId: String, skuId: String, listener: FinishListener?) {
        val activity = context as? AppCompatActivity ?: return
        activity.lifecycleScope.launch {
            try {
                val result: String =
                    repository.deleteBackInStock(memberCodeProvider.userCode, salePageId, skuId)
                // Only a result equal to "success", ignoring case, counts as done; any other
                // string shows the retry toast instead.
                if (result.equals("success", ignoreCase = true)) {
                    // The listener runs before tracking and before the success toast.
                    listener?.onFinish()
                    val tracker: AnalyticsTracker = AnalyticsTracker.getTracker()
                    val eventCategory: String = context.getString(R_strings.fa_remove_back_in_stock_alert)
                    // The sale page id is sent as the event action, and the analytics fields of
                    // this helper are added as extra context.
                    val eventAction: String? = salePageId
                    val eventLabel: String = context.resources.getString(R_strings.fa_back_in_stock_alert_button_cancel_wording)
                    tracker.trackEvent(eventCategory, eventAction, eventLabel, analyticsCategory, analyticsAction, null)
                    LoadSalePagesCoroutine.showToast(
                        context,
                        context.getString(StringResources.back_in_stock_management_page_remove_success)
                    )
                } else {
                    LoadSalePagesCoroutine.showToast(context, context.getString(R_strings.retry_message))
                }
            } catch (throwable: Throwable) {
                // Any failure is only reported: no toast is shown and the listener is not called.
                ErrorReporter.report(throwable)
            }
        }
    }

    /**
     * To add back in stock
     * @param salePageId   String
     * @param skuId         String
     */
    fun addBackInStock(salePageId: String, skuId: String, function: (() -> Unit)?) {
        if (LoginHelper.isLogin()) {
            // Stored before the activity check, so it replaces the previous callback even when no
            // request is launched; because FinishCallback is a fun interface, the lambda can be
            // wrapped directly.
            finishCallback = function?.let { FinishCallback(it) }
            val activity = context as? AppCompatActivity ?: return
            activity.lifecycleScope.launch(
                block = addBackInStockCoroutine(false, null, this, salePageId, skuId)
            )
        } else {
            // Logged-out users get a message dialog instead, and its button is handled by
            // BackInStockLoginClickListener.
            AlertDialogHelper.createMessageDialog(
                context,
                context.resources.getString(StringResources.login_and_open_notification),
                true,
                context.resources.getString(StringResources.ok),
                BackInStockLoginClickListener(this, 0)
            ).show()
        }
    }

    /**
     * Given per call to deleteBackInStock, unlike FinishCallback, which the helper keeps in
     * finishCallback.
     */
    interface FinishListener {
        fun onFinish()
    }

    fun interface FinishCallback {
        fun onFinish()
    }
}
