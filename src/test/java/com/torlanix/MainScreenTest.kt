/*
 * Starts the app from its welcome screen into the main screen under Robolectric and checks what
 * the main screen does for backend states that each test sets. These cover notices, the start-up
 * queue of popups, prompts, coupons, referral binding, the wallet launch and the back press. Tests
 * change the backend's JSON only through set, whose undo entries restore replays after the test.
 * startMain builds MainActivity from the intent the welcome screen starts, as the real start does.
 * Results arrive over time, so checks poll with waitUntil.
 */
package com.torlanix

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.helper.LoginHelper
import app.listeners.DelayedPermissionCallback
import app.listeners.MainActivityHolder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.popupad.PopupAd
import com.torlanix.postnotification.PostNotificationDialog
import com.torlanix.views.ShopHomeDialogFragment
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import permission.PermissionRequester
import support.AppTest
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    /**
     * Undo actions recorded by set, replayed by restore after each test.
     */
    private val undo = ArrayList<() -> Unit>()

    private fun shop(): JsonObject = backend.state().getAsJsonObject("shops").getAsJsonObject("1")

    private fun member(): JsonObject = backend.state().getAsJsonArray("members")[0].asJsonObject

    /** Sets a value of the backend's state for this test only. */
    private fun set(obj: JsonObject, key: String, value: JsonElement) {
        // The old value is taken before it is overwritten; a key that was absent is removed on
        // undo rather than set to null.
        val old = obj.get(key)
        obj.add(key, value)
        undo.add { if (old == null) obj.remove(key) else obj.add(key, old) }
    }

    private fun json(text: String): JsonElement = JsonParser.parseString(text)

    @After
    fun restore() {
        // Undo runs newest first, so a key set twice gets back the value it had before the first
        // set.
        undo.reversed().forEach { it() }
        // refereeCode is removed after every test, whether or not one was written.
        member().remove("refereeCode")
    }

    private fun logIn() {
        // Tests that need a signed-in member call this before startMain.
        signIn(1001)
    }

    /** Starts the app and opens the main screen the welcome screen asks for. */
    private fun startMain(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity then takes it to
        // build MainActivity.
        waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
    }

    /**
     * The first fragment of type T that the activity holds, or null.
     */
    private inline fun <reified T> MainActivity.shown(): T? = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Finds platform android.app.AlertDialog dialogs only; appcompat dialogs are read through
     * ShadowDialog in latestMessage.
     */
    private fun latestAlert(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    private fun click(button: android.view.View) {
        button.performClick()
        // Idling the main looper lets whatever the click posted run before the test checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The start-up queue's three loads are in. */
    private fun MainActivity.queueLoaded() = expireDateUtils.isVipSettingsLoaded && expireDateUtils.isEmployeeReferralLoaded && expireDateUtils.isPopupAdLoaded

    /**
     * Reads the message view of the newest dialog when it is an appcompat AlertDialog; otherwise
     * null.
     */
    private fun latestMessage(): String? =
        (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Announcement code 101 with a store package and isNonGooglePlay false gives the update
     * dialog, and its positive button opens that package's store page.
     */
    @Test
    fun anUpdateAnnouncementOffersTheUpdateInTheStore() {
        set(shop(), "announcement", json("""{"code":101,"message":"Version 2 is out"}"""))
        set(shop(), "appInfo", json("""{"packageName":"com.torlanix.partner","isNonGooglePlay":false}"""))
        val main = startMain()
        waitUntil { latestAlert()?.isShowing == true }

        val dialog = latestAlert()!!
        assertEquals("Version 2 is out", shadowOf(dialog).message)
        assertEquals(main.getString(R.string.announcement_update_title), shadowOf(dialog).title)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals("market://details?id=com.torlanix.partner", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aForceLogoutAnswerShowsItsDialogAndLogsOut() {
        set(member(), "forceLogoutMessage", JsonPrimitive("You logged in on another phone"))
        // The message sits on the member, so it only shows once the member is signed in.
        logIn()
        startMain()
        waitUntil { latestAlert()?.isShowing == true }

        val dialog = latestAlert()!!
        assertEquals("You logged in on another phone", shadowOf(dialog).message)
        // The dialog can't be cancelled; only its button leaves it, and that logs the member out.
        assertFalse(shadowOf(dialog).isCancelable)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertFalse(LoginHelper.isLogin())
    }

    @Test
    fun aShopThatSwitchedTheAppOffShowsItsNoticeAndOkClosesTheApp() {
        set(shop(), "appEnabled", JsonPrimitive(false))
        val main = startMain()
        waitUntil { latestAlert()?.isShowing == true }

        val dialog = latestAlert()!!
        assertEquals(main.getString(R.string.shop_closed), shadowOf(dialog).message)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // OK on the closed notice finishes the main screen.
        assertTrue(main.isFinishing)
    }

    @Test
    fun theStartUpQueueShowsEachPopupInTurn() {
        set(shop(), "popupAd", json("""{"id":7,"popupAdList":["summer-sale.png"],"visibleCount":1}"""))
        set(shop(), "vipDisplaySettings", json("""{"IsInfoSecurityEnable":false,"isEnableMembershipCard":true,"isEnableStoredValue":true,"isEnableStampPoint":false}"""))
        val main = startMain()
        // The popup ad comes first; the notification prompt is held back until the ad is
        // dismissed.
        waitUntil { main.shown<PopupAd>() != null }

        assertNull(main.shown<PostNotificationDialog>())
        // isEnableStoredValue from the VIP settings is saved to the app preferences as the
        // stored-value flag.
        assertTrue(AppConfig.getAppPreferences().prefs.getBoolean("com.torlanix.vip.stored.value", false))
        main.shown<PopupAd>()!!.dismiss()
        waitUntil { main.shown<PostNotificationDialog>() != null }
    }

    @Test
    fun aPopupAdShowsAsOftenADayAsItsCountSays() {
        set(shop(), "popupAd", json("""{"id":7,"popupAdList":["summer-sale.png"],"visibleCount":1}"""))
        val first = startMain()
        // visibleCount 1 allows one showing per day, and this first start uses it.
        waitUntil { first.shown<PopupAd>() != null }
        assertEquals(7, first.shown<PopupAd>()!!.wrapper.id)

        // The same day: its one showing is used up, so the queue goes straight to the next popup.
        val again = startMain()
        // Waiting for all three loads means the ad's absence is a decision, not a load still
        // running.
        waitUntil { again.queueLoaded() }
        assertNull(again.shown<PopupAd>())

        // The same date a year earlier is another day.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        // The last-shown time lives in its own preferences file, so rewriting it there is enough
        // for the next start.
        again.getSharedPreferences("com.torlanix.shareprefs.popup.ad", 0).edit()
            .putLong("com.torlanix.shareprefs.popup.ad.last.show.time", lastYear).commit()
        val nextYear = startMain()
        waitUntil { nextYear.shown<PopupAd>() != null }
    }

    @Test
    fun theNotificationPromptAsksForThePermissionThenTheQueueGoesOn() {
        val main = startMain()
        waitUntil { main.shown<PostNotificationDialog>() != null }

        val dialog = main.shown<PostNotificationDialog>()!!.dialog as androidx.appcompat.app.AlertDialog
        // Allow goes through the dialogs' shared listener (countrylist.DialogActionClickListener 1)
        assertTrue(shadowOf(dialog.getButton(DialogInterface.BUTTON_POSITIVE)).onClickListener is countrylist.DialogActionClickListener)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // Allow requests only the notification permission.
        assertEquals(PermissionRequester.NOTIFICATION_PERMISSION, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        // Robolectric records the request without answering it, so the test feeds back a grant
        // itself.
        main.onRequestPermissionsResult(
            shadowOf(main).lastRequestedPermission.requestCode,
            arrayOf(PermissionRequester.NOTIFICATION_PERMISSION),
            intArrayOf(PackageManager.PERMISSION_GRANTED),
        )
        // The prompt records that it has asked, and the queue shows nothing more.
        assertTrue(main.notificationPrefs.preferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false))
        assertFalse(main.popupQueue.isShowing)
    }

    @Test
    fun theScreenshotPromptShowsOnceAndItsAnswerStartsDetection() {
        set(shop(), "featureToggles", json("""{"ScreenshotProof":false}"""))
        set(shop(), "vipDisplaySettings", json("""{"IsInfoSecurityEnable":true,"isEnableMembershipCard":true,"isEnableStoredValue":false,"isEnableStampPoint":false}"""))
        val main = startMain()
        // IsInfoSecurityEnable true with ScreenshotProof off puts the screenshot prompt in the
        // queue ahead of the notification prompt.
        waitUntil { main.shown<ScreenshotRequestDialog>() != null }
        assertNull(main.shown<PostNotificationDialog>())
        // The asked-once flag is saved as soon as the prompt shows.
        assertTrue(main.notificationPrefs.preferences.getBoolean("com.torlanix.reuqest.screenshot.detect.permission", false))

        // The dialog's permission button (app.melrabex) asks through DelayedPermissionCallback.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*PermissionRequester.requiredPermissions)
        main.shown<ScreenshotRequestDialog>()!!.dismiss()
        // With every permission already granted, the request through DelayedPermissionCallback
        // starts screenshot detection before it returns.
        main.permissionRequester.requestPermissions(main, DelayedPermissionCallback(MainActivityHolder(main)), *PermissionRequester.requiredPermissions)
        assertTrue(main.isScreenshotDetecting)
        // Once detection has started, the queue goes on to the notification prompt.
        waitUntil { main.shown<PostNotificationDialog>() != null }

        // Asked once: the next start does not ask again.
        val again = startMain()
        waitUntil { again.queueLoaded() }
        assertNull(again.shown<ScreenshotRequestDialog>())
    }

    @Test
    fun aVisitorIsAskedToLogInAndTheButtonOpensTheLoginScreen() {
        set(shop(), "loginPrompt", JsonPrimitive(true))
        val main = startMain()
        val login = main.getString(R.string.blur_notify_dialog_login_button)
        // The login prompt is picked out among the shown appcompat dialogs by its positive
        // button's text.
        fun prompt() = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
            .firstOrNull { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text?.toString() == login }
        waitUntil { prompt() != null }

        val dialog = prompt()!!
        assertFalse(shadowOf(dialog).isCancelable)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // The prompt can't be cancelled, and its button starts LoginMainActivity.
        assertEquals(LoginMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFirstStartCouponsShowOnce() {
        set(shop(), "firstDownloadCoupons", json("""[{"Id":31,"Title":"NT$50 off"},{"Id":32,"Title":"Free shipping"}]"""))
        val main = startMain()
        waitUntil { main.supportFragmentManager.findFragmentByTag("ShopHomeDialog") != null }

        val dialog = main.supportFragmentManager.findFragmentByTag("ShopHomeDialog") as ShopHomeDialogFragment
        // The big title counts the coupons, so two coupons give the title formatted with "2".
        assertEquals(main.getString(R.string.shop_home_cytero_first_download_dialog_big_title_ecoupons, "2"), dialog.requireArguments().getString("ShopHomeDialogFragment.BigTittle"))
        val again = startMain()
        waitUntil { again.queueLoaded() }
        // The second start waits for its loads and shows no coupon dialog.
        assertNull(again.supportFragmentManager.findFragmentByTag("ShopHomeDialog"))
    }

    @Test
    fun anEmployeeReferralCodeIsBoundOnceAndASecondBindingNamesTheFirst() {
        set(member(), "employeeReferralCode", json("""{"code":"EMP42","expireDate":"2099-12-31"}"""))
        logIn()
        val main = startMain()
        // A valid code is bound on start, a toast confirms it, and the code is kept in the
        // referral preferences.
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.referee_binding_succeed_title) }
        assertEquals("EMP42", main.getSharedPreferences("com.torlanix.employee.referral", 0).getString("code", null))

        startMain()
        // A second start tries to bind again; the message it waits for is formatted with the store
        // and the person of the first binding.
        val bound = main.getString(R.string.employee_referral_code_member_already_bounded, "Taipei Main Store", "Ben Wu")
        waitUntil { latestMessage() == bound }
    }

    @Test
    fun theMembersCardOpensTheWalletThroughTheLauncher() {
        logIn()
        val main = startMain()
        // Setting the card id on the view model leads the main screen to launch the wallet.
        main.viewModel.membershipCard.value = "501"
        var wallet: android.content.Intent? = null
        // nextStartedActivity removes each intent it returns, so the loop keeps the wallet intent
        // once it is seen and passes over other activities started meanwhile.
        waitUntil { wallet = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WalletActivity::class.java.name } ?: wallet; wallet != null }

        // The launch extras carry the multipass, the stored-value landing page, and the card id
        // with its type.
        assertEquals("mp-1001", wallet!!.getStringExtra("walletMultiPass"))
        assertEquals("StoredValue", wallet!!.getStringExtra("walletLanding"))
        assertEquals("501", wallet!!.getStringExtra("storedValueId"))
        assertEquals("MembershipCard", wallet!!.getStringExtra("storedValueIdType"))
    }

    @Test
    fun backLeavesTheAppOnlyOnTheSecondPressWithinTwoSeconds() {
        val main = startMain()
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        // The first press only warns with a toast and opens the two-second window.
        assertEquals(main.getString(R.string.leaving_app), ShadowToast.getTextOfLatestToast())

        // The window closes after two seconds: the next press is a first press again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        main.onBackPressedDispatcher.onBackPressed()
        // After the window, this press warns again instead of finishing.
        assertFalse(main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        // A second press inside the new window finishes the activity.
        assertTrue(main.isFinishing)
    }
}
