package utils

import android.content.Context
import util.ToastUtil

object NotificationPermissionChecker {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        ToastUtil.showToast(context, message)
    }
}
