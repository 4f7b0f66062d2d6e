/*
 * Sends breadcrumb logs and non-fatal exceptions to Firebase Crashlytics through one shared,
 * lazily created instance. Log helpers funnel into logMessage, and exception helpers wrap their
 * input in a new Exception with a descriptive message before passing it to recordException2. Both
 * paths check enabled first.
 */
package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

class CrashLogger {

    private val enabled = true

    /**
     * The Crashlytics instance is fetched, and collection switched on, only the first time
     * crashlytics is read.
     */
    private val crashlyticsLazy = lazy {
        FirebaseCrashlytics.getInstance().apply {
            setCrashlyticsCollectionEnabled(true)
        }
    }

    val crashlytics by crashlyticsLazy

    fun logMessage(string: String) {
        if (enabled) {
            crashlytics.log(string)
        }
    }

    fun logTagged(tag: String, msg: String) {
        // Example: logAddToCart(2, "Tea") logs "I/add_to_cart: 2_Tea", and logScreenView("Home",
        // null) logs "I/screen_name: Home".
        logMessage("I/$tag: $msg")
    }

    fun logAddToCart(qty: Int, title: String) {
        logTagged("add_to_cart", "${qty}_$title")
    }

    fun recordException(throwable: Throwable) = recordException2(throwable)

    fun recordException2(throwable: Throwable) {
        if (enabled)
            crashlytics.recordException(throwable)
    }

    fun logRatioError(ratio: String, e: Exception) {
        recordException2(
            Exception(
                "HeightWidthRatio calculate failed, origin ratio text: $ratio",
                e))
    }

    fun logDeprecated(message: String) {
        recordException2(
            Exception("Deprecated method called, message: $message"))
    }

    fun logErrorCode(code: String, e: Throwable) {
        // Coroutine cancellations are skipped as well, since the coroutines CancellationException
        // is this same JVM class.
        if (e !is CancellationException) {
            recordException2(Exception("ErrorCode $code", e))
        }
    }

    fun logApiFailure(apiName: String, errMsg: String) {
        recordException2(Exception("PythiaApiFail: ApiName:$apiName, ErrorMsg:$errMsg"))
    }

    fun logScreenView(screenName: String, params: String?) {
        if (params != null) {
            logTagged("screen_name", "${screenName}_$params")
        } else {
            logTagged("screen_name", screenName)
        }
    }

    fun logWebViewUrl(url: String, packageName: String) {
        logMessage("WebView Log , Packagename:$packageName,Url:$url")
    }

    /**
     * Holder reads the companion's lazyInstance, so both accessors return the same CrashLogger,
     * created once under the default synchronized lazy.
     */
    object Holder {
        fun getInstance() = lazyInstance.value
        val instance @JvmName("instance") get() = getInstance()
    }

    companion object {
        private val lazyInstance = lazy { CrashLogger() }

        @JvmStatic
        fun getInstance() = lazyInstance.value

        @JvmStatic
        val instance @JvmName("instance") get() = getInstance()
    }
}
