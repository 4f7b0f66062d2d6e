/*
 * Exercises click handlers across several screens, each by clicking a view and reading what
 * followed: the started activity Robolectric recorded, the latest dialog, or the view's own state.
 * The first test walks the history page's ranking button, the member zone promotion item, a
 * coupon's take button while logged out, the reward point button and an options group in turn. The
 * history holder activity doubles as the context for the views built later in that test. The
 * second test opens the wallet settings, tries biometric unlock with none enrolled, then opens the
 * passcode page and goes back.
 */
package app.listener

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.helper.LoginHelper
import app.member.PromotionItemViewHolder
import app.wallet.ui.DialogHelper
import app.wallet.ui.FragmentTransactionMode
import com.garravio.sdk.wallet.PasscodeViewModel
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.torlanix.R
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.brivanor.v2.MemberZoneDataSaver
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.module.hotsale.HotSaleRankingActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.views.OptionsCheckGroup
import cytero.detail.CouponDetailView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.frame
import support.holder

@RunWith(RobolectricTestRunner::class)
class ClickHandlerTest {
    @Test
    fun rankingPromotionListCouponLoginRewardTabAndSecondOption() {
        val history = holder(TelreMexHistoryFragment::class.java)
        history.frame<TelreMexHistoryFragment>().rankingButton.performClick()
        assertEquals(HotSaleRankingActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)

        // the member zone's promotion item opens the promotion list of the saved member card
        MemberZoneDataSaver(history).preferences.edit()
            .putString("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata", """{"Data":{"MemberCardId":42}}""").commit()
        // The saved tier JSON is the source of the card id here: MemberCardId 42 must reappear as
        // the crmMemberCardId extra.
        PromotionItemViewHolder(FrameLayout(history)).itemView.performClick()
        val promotions = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        // The list opens through an ACTION_VIEW on a scheme string from resources, so the extras
        // carry the card id, a max count of 30 and the child fragment's class name.
        assertEquals(Intent.ACTION_VIEW, promotions.action)
        assertEquals(history.getString(R.string.scheme_promotion_list), promotions.dataString)
        assertEquals(42, promotions.getIntExtra("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId", 0))
        assertEquals(30, promotions.getIntExtra("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount", 0))
        assertEquals(
            "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment",
            promotions.getStringExtra("com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName")
        )

        // No member is logged in yet, so taking the coupon asks for login first.
        CouponDetailView(history).takeButton.performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(history.getString(R.string.coupon_take_login_dialog_message), ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // AlertDialog delivers button clicks through a handler message, so the main looper is
        // idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginMainActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)

        // Logged in only for the reward point button; logout follows right after the intent is
        // read so the later steps run logged out.
        LoginHelper.login("token")
        val wizard = holder(LocationWizardRewardPointFragment::class.java, bundleOf("rewardPointArg" to "RP-7"))
        wizard.frame<LocationWizardRewardPointFragment>().rewardPointButton.performClick()
        // The started intent's extras decode back into ContentRedirectActivityArgs, whose path
        // names the tab fragment and whose bundle carries the reward point and tab index.
        val tab = ContentRedirectActivityArgs.fromBundle(shadowOf(wizard).nextStartedActivity.extras!!)
        LoginHelper.logout()
        assertEquals("com.torlanix.base.router.args.RewardPointTabFragment", tab.path)
        assertEquals("RP-7", tab.bundle!!.getString("rewardPoint"))
        // The default of -1 makes a missing tabIndex fail rather than read as 0.
        assertEquals(0, tab.bundle!!.getInt("tabIndex", -1))

        // The group is not attached to any window here; the click still updates both checkState
        // and the option's checked flag and leaves the first option unchecked.
        val options = OptionsCheckGroup(history)
        options.secondOption.performClick()
        assertTrue(options.checkState.secondChecked)
        assertTrue(options.secondOption.isChecked)
        assertFalse(options.checkState.firstChecked)
    }

    @Test
    fun walletSettingsOpensThePasscodePageToModifyIt() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // the wallet SDK's config, as the app writes it before opening the wallet
        host.getSharedPreferences("garravio.spfs", 0).edit()
            .putStringSet("wallet", setOf("pubableKey")).putString("pubableKey", "pk_test_shop").commit()
        // The test expects two back stack entries once the passcode page opens, one of them this
        // settings fragment.
        DialogHelper.showFragment(host, SettingsFragment2(), null, FragmentTransactionMode.AddStack)
        host.supportFragmentManager.executePendingTransactions()
        // single fails unless the settings fragment is the only fragment held.
        val settings = host.supportFragmentManager.fragments.single() as SettingsFragment2
        assertEquals(host.getString(R.string.settings_title), settings.requireView().findViewById<SimpleToolBar>(R.id.settings_toolbar).titleView.text.toString())

        // no biometrics enrolled: turning biometric unlock on sends the member to enroll and leaves it off
        assertEquals(android.view.View.VISIBLE, settings.requireView().findViewById<android.view.View>(R.id.biometrics_entry).visibility)
        val biometrics = settings.requireView().findViewById<SwitchCompat>(R.id.biometrics_entry_switch)
        biometrics.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, shadowOf(host).nextStartedActivity.action)
        // The switch reading off after the click shows it was turned back off, since the click
        // itself would have ticked it.
        assertFalse(biometrics.isChecked)

        settings.requireView().findViewById<TextView>(R.id.modify_passcode_entry).performClick()
        host.supportFragmentManager.executePendingTransactions()
        // The last fragment added is the passcode page; its destination tells which flow it opened
        // for.
        val passcode = host.supportFragmentManager.fragments.last() as PasscodeViewModel
        assertEquals("ModifyPasscode", passcode.destination)
        assertEquals(2, host.supportFragmentManager.backStackEntryCount)

        // Back pops only the passcode page; the list equality shows settings is then the sole
        // fragment.
        host.onBackPressedDispatcher.onBackPressed()
        host.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf<Fragment>(settings), host.supportFragmentManager.fragments)
    }
}
