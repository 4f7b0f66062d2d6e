package utils

import android.content.Context
import util.ToastUtil

object NotificationPermissionChecker {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        ToastUtil.showToast(context, message)
    }

    /** A short message to the user (a toast). */
    @JvmStatic
    fun showMessage(context: Context, message: String) = showToast(context, message)
}
