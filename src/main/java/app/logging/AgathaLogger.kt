/*
 * Turns app happenings such as clear-text URLs, purchases, API errors, web logins, failed image
 * syncs and slow launches into named events carrying parameter lists. Each logging method builds
 * its event through createEvent, which stamps the current time, and then passes it to logEvent.
 * logEvent drops any event not enabled in preferences and attaches device and account details,
 * including the userId and guid set earlier. It then inserts a database row on an IO coroutine and
 * schedules background work. flushLogs schedules the same work, but with APPEND_OR_REPLACE instead
 * of KEEP.
 */
package app.logging

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.ExistingWorkPolicy
import app.account.AccountConfig
import app.base.R
import config.AppConfig
import app.logging.db.AgathaEventEntity
import app.logging.model.AgathaEvent
import app.logging.model.DeviceInfo
import app.logging.model.EventParam
import app.util.CrashLogger
import com.torlanix.base.agatha.AgathaEventSink
import com.torlanix.base.agatha.AgathaException
import com.torlanix.base.agatha.room.AgathaDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgathaLogger(
    context: Context,
) : AgathaEventSink {

    private val scheduler = AgathaWorkScheduler(context)
    private val database = AgathaDataBase.getInstance(context).agathaEventDao()
    /**
     * Stays "unknown" until setUserId is called; each event records the value current at the
     * moment logEvent runs.
     */
    private var userId = "unknown"
    /**
     * Holds whatever setGuid last stored and is copied into each event's device info in the same
     * way as userId.
     */
    private var guid = ""

    /**
     * Created on first use, which is the first logged event that passes the preference check.
     */
    private val storage by lazy { AccountConfig(context) }
    private val gitVersion: String by lazy { context.getString(R.string.git_version) }
    /**
     * Inserts run on the IO dispatcher, so logging callers return before the row is written.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    override fun logClearTextUrl(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        history: List<String>?,
    ) {
        if (!url.startsWith("http://")) return

        // The URL is reported to the crash logger as a non-fatal exception even when the event
        // itself is later dropped by the preference check.
        CrashLogger.Holder.instance.recordException(AgathaException(url))

        // Example: history [a, b] becomes "a -> b", while a null or empty history gives null; the
        // first entry is logged separately as originalUrl.
        val historyString = if (history.isNullOrEmpty()) null else {
            history.joinToString(" -> ")
        }

        logEvent(
            createEvent(
                name = "event-clear-text",
                params = listOf(
                    EventParam.of(url, "url"),
                    EventParam.of(clearTextSource, "clearTextSource"),
                    EventParam.of(viewTitle, "viewTitle"),
                    EventParam.of(viewFrom, "viewFrom"),
                    EventParam.of(history?.firstOrNull(), "originalUrl"),
                    EventParam.of(previousRedirectUrl, "previousRedirectUrl"),
                    EventParam.of(historyString, "urlHistory"),
                ),
            ),
        )
    }

    override fun logPurchase(transactionId: String, sendBy: String) {
        logEvent(
            createEvent(
                name = "event-ga-purchase",
                params = listOf(
                    EventParam.of(transactionId, "transactionId"),
                    EventParam.of(sendBy, "sendBy"),
                ),
            ),
        )
    }

    override fun logShoppingCartError(logs: ArrayList<EventParam>) {
        logEvent(
            createEvent(
                name = "event-shoppingcart-webview-error",
                params = logs,
            ),
        )
    }

    override fun logApiError(
        responseStatus: Int,
        url: String,
        method: String,
        responseBody: String,
        errorCode: String,
    ) {
        logEvent(
            createEvent(
                name = "event-error-api",
                params = listOf(
                    EventParam.of(url, "url"),
                    EventParam.of(method, "method"),
                    EventParam.of(responseStatus, "responseStatus"),
                    EventParam.of(responseBody, "responseBody"),
                    EventParam.of(errorCode, "errorCode"),
                ),
            ),
        )
    }

    override fun logWebLogin(
        url: String,
        viewFrom: String?,
        previousUrl: String?,
    ) {
        val type = LoginUrlType.orNull(url) ?: return // login url type不支援的就先不log

        // Both a parse failure and a URL without an rt parameter yield null, and in either case
        // the event is still logged.
        val rt = try {
            Uri.parse(url).getQueryParameter("rt")
        } catch (e: Exception) {
            null
        }

        // Example: a URL ending "/V2/Login/Index?rt=x" gives true; the same path without rt, or a
        // URL matching only the general pattern, gives false.
        val isFormalLoginUrlPattern = type == LoginUrlType.FormalType && rt != null

        logEvent(
            createEvent(
                name = "event-web-login",
                params = listOf(
                    EventParam.of(isFormalLoginUrlPattern, "isFormalLoginUrlPattern"),
                    EventParam.of(url, "url"),
                    EventParam.of(viewFrom, "viewFrom"),
                    EventParam.of(previousUrl, "previousUrl"),
                    EventParam.of(rt ?: "", "redirectUrl"),
                ),
            ),
        )
    }

    override fun logImageSyncFailed(
        batteryLevel: Int,
        imageUrl: String,
        errorMessage: String?,
        connectStatus: String,
        standbyBucket: String,
        restrictStatus: String,
        batteryCharging: Boolean,
    ) {
        logEvent(
            createEvent(
                name = "event-image-sync-failed",
                params = listOf(
                    EventParam.of(imageUrl, "imageUrl"),
                    EventParam.of(errorMessage, "errorMessage"),
                    EventParam.of(connectStatus, "internetStatus"),
                    EventParam.of(standbyBucket, "appStandbyBucket"),
                    EventParam.of(restrictStatus, "networkRestrictStatus"),
                    EventParam.of(batteryLevel, "batteryLevel"),
                    EventParam.of(batteryCharging, "batteryCharging"),
                ),
            ),
        )
    }

    override fun flushLogs() {
        // Passes APPEND_OR_REPLACE here, whereas logEvent passes KEEP after each insert.
        scheduler.schedule(ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    override fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun setGuid(guid: String) {
        this.guid = guid
    }

    override fun logApiInsertAppReferee(list: List<String>?) {
        logEvent(
            createEvent(
                name = "event-api-insert-app-referee",
                params = listOf(
                    EventParam.of(list?.firstOrNull(), "apiInsertAppRefereeDetail"),
                ),
            ),
        )
    }

    override fun logLaunchTimeout(
        time: Int,
        warningThreshold: Int,
        criticalThreshold: Int,
        isNetworkConnected: Boolean,
        isExceededCriticalThreshold: Boolean,
    ) {
        // pageName is fixed to WelcomePageActivity; every other parameter comes from the
        // arguments.
        logEvent(
            createEvent(
                name = "event-launch-timeout",
                params = listOf(
                    EventParam("pageName", "WelcomePageActivity"),
                    EventParam.of(time, "time"),
                    EventParam.of(warningThreshold, "warningThreshold"),
                    EventParam.of(criticalThreshold, "criticalThreshold"),
                    EventParam.of(isNetworkConnected, "isNetworkConnected"),
                    EventParam.of(isExceededCriticalThreshold, "isExceededCriticalThreshold"),
                ),
            ),
        )
    }

    fun logEvent(event: AgathaEvent) {
        // Only events switched on in the preferences are stored
        if (!AppConfig.preferences.enabledEvents.getOrDefault(event.name, false)) return

        // Device details are read on the caller's thread when logEvent is called, while the insert
        // happens later on the IO scope.
        val deviceInfo = DeviceInfo(
            network = storage.network,
            gitVersion = gitVersion,
            platform = AppConfig.platform,
            buyerId = AppConfig.buyerId.toString(),
            clientVersion = AppConfig.clientVersion,
            // On qa environments the qa part of the api host is used as env
            env = if (AppConfig.environment.startsWith("qa")) {
                // Example: host parts "api", "qa3", "x" give "qa3". Only the first part starting
                // with "qa" is used; if none does, the environment string itself is kept.
                AppConfig.apiHost.split(".")
                    .filter { s -> s.startsWith("qa") }
                    .getOrElse(0) { AppConfig.environment }
            } else AppConfig.environment,
            guid = guid,
            userId = userId,
            systemVersion = Build.VERSION.SDK_INT.toString(),
            systemModel = Build.MODEL.run {
                // Example: with manufacturer "Maker", model "maker X1" stays as it is because the
                // check ignores case, while model "X1" becomes "Maker X1".
                val prefix = Build.MANUFACTURER
                if (startsWith(prefix, ignoreCase = true)) this else "$prefix $this"
            },
        )

        scope.launch {

            // The row combines the event's name, time tag and JSON with every DeviceInfo field
            // captured above.
            val newEntity = AgathaEventEntity(
                id = 0L,
                eventName = event.name,
                device = deviceInfo.device,
                timeTag = event.timeTag,
                json = event.json,
                gitVersion = deviceInfo.gitVersion,
                buyerId = deviceInfo.buyerId,
                clientVersion = deviceInfo.clientVersion,
                network = deviceInfo.network,
                env = deviceInfo.env,
                userId = deviceInfo.userId,
                guid = deviceInfo.guid,
                platform = deviceInfo.platform,
                gitVersion2 = deviceInfo.gitVersion2,
                systemVersion = deviceInfo.systemVersion,
                systemModel = deviceInfo.systemModel,
            )
            // Scheduling follows the insert in the same coroutine, so work is requested only after
            // the row has been written.
            database.insert(newEntity)
            scheduler.schedule(ExistingWorkPolicy.KEEP)
        }
    }

    companion object {
        fun createEvent(name: String, params: List<EventParam>): AgathaEvent {
            // The time tag comes from wall-clock milliseconds taken when the event is created,
            // before the preference check and the database insert.
            return AgathaEvent(System.currentTimeMillis(), name, params)
        }
    }
}
