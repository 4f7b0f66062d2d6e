/*
 * Receives the permission result for one screenshot URI below Android 10 and runs queryDataColumn
 * for it once permission is granted. The cancel, rationale, denial and retry callbacks do nothing,
 * so in those cases that URI is never checked.
 */
package app.melrabex

import android.net.Uri
import app.util.CrashLogger
import permission.PermissionPrompt
import permission.PermissionRequester
import permission.RequestAgainInvokable
import permissions.Permission

/**
 * Callback of the permission request, queries the uri for a screenshot once the permission is granted.
 */
class ScreenshotPermissionCallback(private val detector: ScreenshotDetector, private val uri: Uri) :
    PermissionRequester.PermissionResultCallback {
    override fun onCancelled() {
    }

    override fun onRationaleRequired(requestAgainInvokable: RequestAgainInvokable) {
    }

    override fun onPermissionDenied(permission: Permission) {
    }

    override fun onRetryRequired(requestAgainInvokable: PermissionPrompt.PermissionRetryAction) {
    }

    override fun onGranted() {
        try {
            // 有權限, 使用目前方式偵測
            ScreenshotDetector.queryDataColumn(detector, uri)
        } catch (e: Exception) {
            // Catches exceptions thrown by the query itself, which queryDataColumn does not
            // handle.
            CrashLogger.getInstance().recordException(Exception("ScreenShot Detector, queryDataColumn exception: $e"))
        }
    }
}
