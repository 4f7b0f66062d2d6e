/*
 * Drives WelcomePageActivity through Robolectric and checks each way start-up can end: opening
 * MainActivity, stopping on USB debugging or a closed shop, refreshing a signed-in member, logging
 * out an ended session, the offline page and its retry, the launch-timeout report, installing a
 * downloaded update and push-token registration. Start-up results arrive after setup returns, so
 * tests poll with waitUntil instead of asserting straight away. Several tests edit the backend's
 * JSON state, system settings or preferences before starting. The closed-shop test puts the shop
 * status back in a finally block so later tests see an online shop.
 */
package com.torlanix

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTrackerHolder
import app.helper.AnalyticsTracker
import app.helper.FeatureToggle
import app.helper.LoginHelper
import app.listeners.AppUpdateSuccessListener
import app.listeners.GuidPrefsStore
import app.logging.NoOpAgathaEventSink
import backend.ShopBackend
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.JsonPrimitive
import com.torlanix.base.agatha.AgathaEventSink
import com.torlanix.base.views.dialog.AlertDialogFragment
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import theme.ThemeKeys
import theme.ThemeManager

@RunWith(RobolectricTestRunner::class)
class StartUpTest : AppTest() {

    /**
     * setup() runs the activity through create, start and resume before get() hands it back.
     */
    private fun start(): WelcomePageActivity = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()

    /**
     * peek leaves the recorded intent in place, so a later nextStartedActivity still returns it;
     * this is true once any activity start has been recorded, whichever activity it names.
     */
    private fun mainScreenOpened(welcome: WelcomePageActivity) = shadowOf(welcome).peekNextStartedActivity() != null

    @Test
    fun welcomeScreenLoadsTheShopThenOpensTheMainScreen() {
        // The controller is kept, instead of calling start(), because the test later pauses and
        // resumes the same activity.
        val controller = Robolectric.buildActivity(WelcomePageActivity::class.java).setup()
        val welcome = controller.get()
        waitUntil { mainScreenOpened(welcome) }

        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
        // The theme task is one that start-up does not wait for.
        waitUntil { ThemeManager.getInstance().getColor(ThemeKeys.mainThemeColor.name) != null }
        // The pause and resume come after the theme colour is available, so the background read
        // below is the one in place after a resume.
        controller.pause().resume()
        val background = welcome.findViewById<View>(R.id.welcome_root).background as ColorDrawable
        assertEquals(Color.parseColor("#E53935"), background.color)
        assertTrue(FeatureToggle.isEnabled("ScreenshotProof"))
        assertTrue(welcome.getSharedPreferences("com.torlanix.coupon", 0).getBoolean("com.torlanix.coupon.new.center.enabled", false))
    }

    @Test
    fun usbDebuggingStopsStartUpWithAnAlert() {
        // Robolectric's settings provider holds this value, so the activity sees USB debugging as
        // switched on.
        Settings.Global.putInt(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver, Settings.Global.ADB_ENABLED, 1)
        val welcome = start()
        // The alert is an AlertDialogFragment found by its tag, and it is only added after setup
        // has returned.
        waitUntil { welcome.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") != null }

        val alert = welcome.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") as AlertDialogFragment
        val dialog = alert.dialog as AlertDialog
        assertEquals(welcome.getString(R.string.alert_usb_debugging_error_message), shadowOf(dialog).message)
        // The positive button both finishes the activity and starts the development-settings
        // screen, which is checked below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { welcome.isFinishing }
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(welcome).nextStartedActivity.action)
    }

    @Test
    fun aClosedShopShowsItsNoticeAndOkClosesTheApp() {
        // Shop "1" in the backend state is set offline with its own notice before the activity
        // starts, so start-up reads the changed shop.
        backend.state().getAsJsonObject("shops").getAsJsonObject("1").apply {
            add("status", JsonPrimitive("offline"))
            add("offlineMessage", JsonPrimitive("Closed for stocktaking"))
        }
        try {
            val welcome = start()
            waitUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog } }
            // Several dialogs may have been shown, so the newest AlertDialog is the one checked.
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
            assertEquals("Closed for stocktaking", shadowOf(dialog).message)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { welcome.isFinishing }
            // No activity start at all may be recorded, so the main screen was never opened.
            assertFalse(mainScreenOpened(welcome))
        } finally {
            // Only the status is reset, and that happens even when an assertion fails.
            backend.state().getAsJsonObject("shops").getAsJsonObject("1").add("status", JsonPrimitive("online"))
        }
    }

    @Test
    fun aLoggedInMemberHasTheProfileRefreshed() {
        // The expected values M1001, 501, OUT-1001 and Gold come from the backend's data for
        // member 1001.
        signIn(1001)
        val welcome = start()
        waitUntil { mainScreenOpened(welcome) }

        val store = GuidPrefsStore()
        assertEquals("M1001", store.userCode)
        assertEquals(501L, store.userCardId)
        assertEquals("OUT-1001", AppConfig.getOuterId())
        assertEquals("M1001", AnalyticsTrackerHolder.getInstance().properties["memberId"])
        assertEquals("Gold", AnalyticsTracker.lastMemberItem!!.data!!.memberCardLevelName)
    }

    @Test
    fun aSessionTheServerEndedIsLoggedOut() {
        // The stored token is one the backend rejects, and after start-up the app is expected to
        // be logged out.
        LoginHelper.login("expired-token")
        val welcome = start()
        waitUntil { mainScreenOpened(welcome) }
        assertFalse(LoginHelper.isLogin())
    }

    @Test
    fun withTheBackendDownTheOfflinePageShowsAndReconnectRetries() {
        // A backend is started and stopped at once to get a base URL with nothing listening, so
        // every start-up request fails.
        val down = ShopBackend.start().also { it.stop() }
        System.setProperty(AppConfig.API_BASE_URL_PROPERTY, down.baseUrl())
        val welcome = start()
        waitUntil { welcome.findViewById<View?>(R.id.offline_view) != null }
        assertEquals(welcome.getString(R.string.welcome_not_connect), welcome.findViewById<TextView>(R.id.welcome_not_connect).text)

        // The working URL is restored before the reconnect click, so the retry reaches the live
        // backend.
        System.setProperty(AppConfig.API_BASE_URL_PROPERTY, backend.baseUrl())
        welcome.findViewById<View>(R.id.offline_reconnect).performClick()
        waitUntil { mainScreenOpened(welcome) }
    }

    @Test
    fun aSlowLaunchIsReportedAtTheTimeout() {
        val reported = mutableListOf<Pair<Int, Boolean>>()
        // Kotlin delegation hands every other sink method to the no-op sink; only the launch
        // timeout is recorded, as its time and whether the critical threshold was exceeded.
        AgathaEventSink.Factory.sink = object : AgathaEventSink by NoOpAgathaEventSink() {
            override fun logLaunchTimeout(time: Int, warningThreshold: Int, criticalThreshold: Int, isNetworkConnected: Boolean, isExceededCriticalThreshold: Boolean) {
                reported += time to isExceededCriticalThreshold
            }
        }
        // commit() writes synchronously, so the 20 ms timeout is stored before start() reads it;
        // the expected single report (20, true) means the report carries that 20 and the critical
        // flag.
        AppConfig.getAppPreferences().prefs.edit().putInt("launch.time.timeout.millis", 20).commit()
        start()
        waitUntil { reported.isNotEmpty() }
        assertEquals(listOf(20 to true), reported)
    }

    @Test
    fun aDownloadedUpdateIsInstalled() {
        val welcome = start()
        // The fake replaces the activity's update manager after start-up, so only the listener
        // call below uses it.
        val updates = FakeAppUpdateManager(welcome)
        welcome.appUpdateManager = updates
        // These calls take the fake through an offered flexible update, the user's acceptance, the
        // download and its completion.
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        updates.startUpdateFlowForResult(updates.appUpdateInfo.result, AppUpdateType.FLEXIBLE, welcome, 0)
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()

        // The success listener is called directly with the downloaded update's info, and the fake
        // records the install by showing its splash screen.
        AppUpdateSuccessListener(welcome).onSuccess(updates.appUpdateInfo.result)
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    @Test
    fun theMainScreenRegistersThePushToken() {
        val welcome = start()
        waitUntil { mainScreenOpened(welcome) }
        // MainActivity is built from the intent the welcome screen actually fired, so it starts
        // with the same extras.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup()
        // The device guid is the key under which the backend stores the push token.
        val guid = GuidPrefsStore().guid
        // The backend keeps the token before its reply reaches the app, which then stores it.
        waitUntil { backend.state().getAsJsonObject("pushTokens").has(guid) && GuidPrefsStore().getString("com.torlanix.gcm.token").isNotEmpty() }
        assertEquals(backend.state().getAsJsonObject("pushTokens").get(guid).asString, GuidPrefsStore().getString("com.torlanix.gcm.token"))
    }
}
