/*
 * Requests the notification permission once. The activity flag stops repeats within the same
 * instance, and a preference records that the request was made. On API 33 and up, a non-cancelable
 * dialog in request mode is shown with PermissionRequestAction as its listener. Below that level
 * the popup queue moves straight to its next item.
 */
package app.listeners

import android.os.Build
import androidx.lifecycle.Observer
import com.torlanix.MainActivity
import com.torlanix.postnotification.PostNotificationDialog
import postnotify.PostNotificationMode

class PostNotificationObserver(
    val activity: MainActivity
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val result = value as BindCardResult
        val host = activity
        if (host.postNotificationRequested) return

        host.postNotificationRequested = true
        host.notificationPreferences.sharedPreferences.edit().apply {
            putBoolean("com.torlanix.reuqest.post.notification.permission", true)
            // apply writes the preference asynchronously, unlike the commit used by the other
            // observers.
            apply()
        }

        // The runtime notification permission exists only from API 33, so earlier versions show no
        // dialog and go on with the popups.
        if (Build.VERSION.SDK_INT >= 33) {
            val dialog = PostNotificationDialog()
            dialog.setCancelable(false)
            dialog.mode = PostNotificationMode.REQUEST
            dialog.listener = PermissionRequestAction(host)
            dialog.show(host.supportFragmentManager, "postNotificationDialog")
        } else host.popupQueue.showNext()
    }
}
