package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import denial.DeniedPermissions
import permissions.Permission

/**
 * Asks for runtime permissions through the activity's result registry and reports the outcome to
 * a callback; permissions already held complete at once.
 */
class PermissionRequester {

    /** The stages of one request. */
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

    fun requestPermissions(activity: Activity, callback: Callback, vararg permissions: String) {
        callback.onStartRequest()
        request(activity, permissions) { denied ->
            if (denied.isEmpty()) callback.onComplete() else callback.onDenied(DeniedPermissions(denied))
        }
    }

    fun requestPermissions(activity: Activity, callback: PermissionResultCallback, vararg permissions: String) {
        request(activity, permissions) { denied ->
            if (denied.isEmpty()) callback.onGranted() else callback.onPermissionDenied(Permission(denied.first()))
        }
    }

    private fun request(activity: Activity, permissions: Array<out String>, onResult: (List<String>) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return onResult(emptyList())
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "permission-" + (++requests),
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { result ->
            launcher?.unregister()
            onResult(result.filterValues { granted -> !granted }.keys.toList())
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private var requests = 0

        /** What screenshot detection needs to read the pictures' paths. */
        @JvmField
        val requiredPermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
