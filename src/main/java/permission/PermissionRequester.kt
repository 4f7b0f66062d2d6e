/*
 * Two request forms share missing and launch. The Callback form calls onStartRequest first, may
 * pass through onRationale, and flags permanent denials. The PermissionResultCallback form has no
 * rationale step and reports either onGranted or the first denied permission only. Each launch
 * registers its own result launcher under a key kept unique by the companion's counter.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import denial.DeniedPermissions
import permissions.Permission

/**
 * Asks the user for runtime permissions through the activity's result registry and reports each
 * stage to a callback; permissions already held complete at once. In the staged form the request
 * ends with onComplete whether the permissions were granted or denied.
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

    /** The outcome of one request, in the other form callers use. */
    interface PermissionResultCallback {
        fun onCancelled()
        fun onRationaleRequired(requestAgainInvokable: RequestAgainInvokable)
        fun onPermissionDenied(permission: Permission)
        fun onRetryRequired(requestAgainInvokable: PermissionPrompt.PermissionRetryAction)
        fun onGranted()
    }

    fun request(activity: Activity, callback: Callback, vararg permissions: String) =
        requestPermissions(activity, callback, *permissions)

    fun requestPermissions(activity: Activity, callback: Callback, vararg permissions: String) {
        callback.onStartRequest()
        // Only permissions not yet granted are asked for; for example, asking for camera and
        // location while camera is held asks for location alone.
        val missing = missing(activity, permissions)
        if (missing.isEmpty()) {
            callback.onComplete()
            return
        }
        val ask = {
            launch(activity, missing) { denied ->
                if (denied.isNotEmpty()) {
                    callback.onDenied(DeniedPermissions(denied))
                    // When none of the denied permissions still gets a rationale, they count as
                    // denied for good, and the retry re-runs this method for the denied ones only.
                    if (denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                        callback.onPermanentlyDenied(PermissionFlow.PermissionRetryAction {
                            requestPermissions(activity, callback, *denied.toTypedArray())
                        })
                    }
                }
                // After a launch, this comes last, following onDenied and onPermanentlyDenied.
                callback.onComplete()
            }
        }
        // If any missing permission calls for a rationale, the caller shows it and must invoke the
        // ProceedAction to open the dialog; otherwise the dialog opens at once.
        if (missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            callback.onRationale(ProceedAction { ask() })
        } else {
            ask()
        }
    }

    fun requestPermissions(activity: Activity, callback: PermissionResultCallback, vararg permissions: String) {
        val missing = missing(activity, permissions)
        if (missing.isEmpty()) return callback.onGranted()
        launch(activity, missing) { denied ->
            if (denied.isEmpty()) callback.onGranted() else callback.onPermissionDenied(Permission(denied.first()))
        }
    }

    private fun missing(activity: Activity, permissions: Array<out String>): List<String> =
        permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }

    private fun launch(activity: Activity, permissions: List<String>, onResult: (List<String>) -> Unit) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The cast needs a ComponentActivity, and any other Activity throws here. The launcher
        // unregisters itself on its first result, so each registration serves one request.
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "permission-" + (++requests),
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { result ->
            launcher?.unregister()
            // Keeps only the names mapped to false; for example, {CAMERA=true, LOCATION=false}
            // gives [LOCATION].
            onResult(result.filterValues { granted -> !granted }.keys.toList())
        }
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        /**
         * Shared by all instances so that each registration key differs: the first is
         * permission-1, the next permission-2.
         */
        private var requests = 0

        @JvmField
        val NOTIFICATION_PERMISSION: String = "android.permission.POST_NOTIFICATIONS"

        /** What screenshot detection needs: reading the pictures the device saves. */
        @JvmField
        val requiredPermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
