/*
 * Robolectric tests of how the main screen hands off to the wallet SDK's activity and back. The
 * first two tests sign in, start MainActivity, set a membership card and then look for the intent
 * that opens WalletActivity. They answer that intent with a result carrying a walletRedirectUrl
 * and check the next intent the main screen starts. The second test also cancels the coupon screen
 * and expects the wallet's pay page to open again. Each receiveResult needs the intent that was
 * started just before it. The third test checks that the config WalletLauncher saves is the one
 * the SDK's loadConfig reads: it fetches the settings and checks the URL and the status.
 */
package wallet.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.coupon.routing.CouponMainTab
import com.garravio.sdk.wallet.PageType
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.loadConfig
import com.torlanix.MainActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class WalletLauncherTest : AppTest() {
    /** The wallet's Coupon redirect opens the member's collected coupons, noting the wallet page to come back to. */
    @Test
    fun couponRedirectOpensTheCollectedCouponList() {
        signIn(1001)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.viewModel.membershipCard.value = "501"
        var wallet: Intent? = null
        // Each nextStartedActivity call takes the oldest started intent off the queue, so intents
        // for other activities are dropped here. The elvis keeps a wallet intent already caught if
        // the block runs again, and the block reports done once one has been seen.
        waitUntil { wallet = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WalletActivity::class.java.name } ?: wallet; wallet != null }

        // The result is matched to the wallet launch by that intent's request code. The redirect
        // URL names the Coupon page and the exit page to return to.
        shadowOf(main).receiveResult(wallet, Activity.RESULT_OK, Intent().putExtra("walletRedirectUrl", "wallet-sdk-result://Coupon?exitPage=Manage"))
        val coupons = shadowOf(main).nextStartedActivity
        assertEquals(CouponMainActivityV2::class.java.name, coupons.component!!.className)
        // The default of -1 makes a missing tab extra fail the check instead of reading as 0.
        assertEquals(CouponMainTab.CollectedCouponList.page, coupons.getIntExtra("tab", -1))
        assertEquals(ExitPage.Manage, (main.walletMessageHandler as WalletLauncher).exitPage)
    }

    /** Back from the coupons that the wallet sent to with exitPage PayOffline, the wallet's pay page opens again (PayOfflineAction). */
    @Test
    fun couponPageClosedReopensThePayPage() {
        signIn(1001)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.viewModel.membershipCard.value = "501"
        var wallet: Intent? = null
        waitUntil { wallet = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WalletActivity::class.java.name } ?: wallet; wallet != null }
        shadowOf(main).receiveResult(wallet, Activity.RESULT_OK, Intent().putExtra("walletRedirectUrl", "wallet-sdk-result://Coupon?exitPage=PayOffline"))
        val coupons = shadowOf(main).nextStartedActivity
        // A cancelled result with no data stands for leaving the coupon screen by back.
        shadowOf(main).receiveResult(coupons, Activity.RESULT_CANCELED, null)
        val again = shadowOf(main).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, again.component!!.className)
        assertEquals(PageType.PayOffline.landing, again.getStringExtra("walletLanding"))
        // The expected multipass carries the id that was passed to signIn.
        assertEquals("mp-1001", again.getStringExtra("walletMultiPass"))
    }

    /** The server config the launcher saves is what the wallet SDK loads: the stand-in's sandbox server and the shop's key. */
    @Test
    fun savedServerConfigLoadsTheWalletServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WalletLauncher.saveServerConfig(context)
        // runBlocking makes the test wait for the settings reply before checking it.
        val settings = runBlocking { context.loadConfig().fetchSettings() }
        // raw() gives the underlying HTTP response, whose request URL shows which server the saved
        // config pointed the SDK at.
        assertEquals(AppConfig.apiHost + "wallet/sandbox/settings", settings.raw().request.url.toString())
        assertEquals(200, settings.code())
    }
}
