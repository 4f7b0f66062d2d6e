package permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import denial.DeniedPermissions

/**
 * Asks the user for runtime permissions and reports each stage to a callback. The activity hands
 * the answer on through onRequestPermissionsResult. The request ends with onComplete whether the
 * permissions were granted or denied.
 */
class PermissionRequester {
    interface Callback {
        fun onStartRequest()
        fun onRationale(action: ProceedAction)
        fun onDenied(denied: DeniedPermissions)
        fun onPermanentlyDenied(retryAction: PermissionFlow.PermissionRetryAction)
        fun onCancelled()
        fun onComplete()
    }

    private var pending: Callback? = null

    fun request(activity: Activity, callback: Callback, vararg permissions: String) =
        requestPermissions(activity, callback, *permissions)

    fun requestPermissions(activity: Activity, callback: Callback, vararg permissions: String) {
        callback.onStartRequest()
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onComplete()
            return
        }
        pending = callback
        val ask = { ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE) }
        if (missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            callback.onRationale(ProceedAction { ask() })
        } else {
            ask()
        }
    }

    /** The user's answer to the request this requester made; other requests are not its own. */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = pending ?: return
        if (requestCode != REQUEST_CODE) return
        pending = null
        if (permissions.isEmpty()) {
            callback.onCancelled()
            return
        }
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (denied.isNotEmpty()) {
            callback.onDenied(DeniedPermissions(denied))
            if (denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                callback.onPermanentlyDenied(PermissionFlow.PermissionRetryAction {
                    requestPermissions(activity, callback, *denied.toTypedArray())
                })
            }
        }
        callback.onComplete()
    }

    companion object {
        const val REQUEST_CODE = 4801

        @JvmField
        val NOTIFICATION_PERMISSION: String = "android.permission.POST_NOTIFICATIONS"

        /** What screenshot detection needs: reading the pictures the device saves. */
        @JvmField
        val requiredPermissions: Array<String> = arrayOf(
            if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE"
        )
    }
}
