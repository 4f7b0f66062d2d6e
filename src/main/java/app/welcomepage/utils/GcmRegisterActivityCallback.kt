/*
 * Tries to register for push messages on each resumed activity except WelcomePageActivity. It
 * unregisters itself once a token is stored, the device is unsupported or notification permission
 * is missing, so later resumes cost nothing. Otherwise it starts an IO coroutine that fetches a
 * token and, if the token is non-empty, passes it to ExpireDateUtils together with the value from
 * GcmConfigHolder's store.
 */
package app.welcomepage.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.device.DeviceCompatibilityChecker
import app.device.NotificationPermissionChecker
import app.helper.GcmConfigHolder
import app.listeners.GuidPrefsStore
import app.push.TokenFetcher
import app.rx.ErrorReporter

import com.torlanix.WelcomePageActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GcmRegisterActivityCallback(val application: Application) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // Returns without unregistering, so the callback keeps listening for the next activity.
        if (activity is WelcomePageActivity) return

        val guidPrefsStore = GuidPrefsStore()
        val tokenExists =
            guidPrefsStore.prefs.preferences.contains("com.torlanix.gcm.token")
        // Stop listening once a token is stored or registration is not possible.
        if (tokenExists ||
            !DeviceCompatibilityChecker.isSupported(application) ||
            !NotificationPermissionChecker.isGranted(application)
        ) {
            application.unregisterActivityLifecycleCallbacks(this)
            return
        }
        // Failures are swallowed without being reported.
        val reportError = false
        // A new scope is made on every resume and is not tied to any lifecycle, so several fetches
        // can run before a token is stored.
        val launchCoroutineScope = CoroutineScope(Dispatchers.IO)
        launchCoroutineScope.launch {
            try {
                val token = TokenFetcher().fetch()
                val store = GcmConfigHolder.getInstance().store
                val guid = store.getToken()
                // A null result from getToken throws here and lands in the catch block below.
                if (!token.isNullOrEmpty()) ExpireDateUtils(application).register(token, guid!!)
            } catch (e: Throwable) {
                if (reportError) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
