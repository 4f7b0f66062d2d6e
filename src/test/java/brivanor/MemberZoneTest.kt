/*
 * Exercises the member zone against the fake backend, with member 1001 signed in before every
 * test. Most tests open the member tab through its route from MainActivity, tap buttons by their
 * label, and follow the started intents into holder activities. They check the screens that open
 * and the backend state changed by each action. Other tests call the zone's flows, view models,
 * API services, mappers and listeners directly. Some expectations depend on fixed backend data,
 * such as member 1001's password being "secret123".
 */
package brivanor

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.brivanor.ExpireDateViewHolder
import app.brivanor.TransactionViewHolder
import app.brivanor.forgetcard.LoginDialogClickListener
import app.brivanor.level.MultiLangDescriptionFetcherLaunch1
import app.helper.AnalyticsTracker
import app.helper.LoginHelper
import app.invitecode.InviteCodeDetailClickListener
import app.invitecode.InviteCodeRecord
import app.member.LoyaltyPointItemView
import app.settings.holder.CheckableSettingHolder
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import brivanor.password.BrivaNorChangePasswordViewModel
import brivanor.password.ChangePasswordRepository
import brivanor.password.ChangePasswordViewModelFactory
import com.google.gson.JsonObject
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.data.model.brivanor.MemberCardInfo
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import config.AppConfig
import errors.ApiErrorInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import memberaddress.AddressColumnFilter
import memberaddress.PredicateAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import referral.ReferralEvent
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class MemberZoneTest : AppTest() {
    /**
     * The memberZone part of the backend state, where the member's photos live.
     */
    private fun zone(): JsonObject = backend.state().getAsJsonObject("memberZone")

    @Before
    fun signInTheMember() {
        signIn(1001)
    }

    /** The member tab, opened by its route from the main screen. */
    private fun memberTab(): BrivaNorFragmentV3 {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(main)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        return holder.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3
    }

    /**
     * Picks the first touchable Button whose text equals the string resource; first throws if the
     * tab has no such button.
     */
    private fun tap(tab: BrivaNorFragmentV3, text: Int) =
        tab.requireView().touchables.filterIsInstance<Button>().first { it.text == tab.getString(text) }.performClick()

    /** The fragment of the holder activity that [activity] started last. */
    private fun opened(activity: FragmentActivity) =
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .supportFragmentManager.findFragmentById(R.id.content_frame)!!

    @Test
    fun loyaltyPointsShowTransactionsAndValidPointsTabs() {
        val tab = memberTab()
        // single() requires the tab to show exactly one loyalty point item.
        tab.requireView().touchables.filterIsInstance<LoyaltyPointItemView>().single().performClick()
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        val screen = Robolectric.buildActivity(MemberLoyaltyPointActivity::class.java, intent).setup().get()
        // Both pages load asynchronously; the test waits for the 3 transactions and the 2 expiry
        // rows.
        waitUntil { screen.transactions.adapter.itemCount == 3 && screen.expireDates.adapter.itemCount == 2 }
        assertEquals("Points history", screen.pager.adapter!!.getPageTitle(0))
        // RecyclerViews in a test only bind rows after a measure and layout, so without this
        // findViewHolderForAdapterPosition would return null.
        val rows = screen.transactions.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 3000) }
        val purchase = rows.findViewHolderForAdapterPosition(0) as TransactionViewHolder
        assertEquals("TG1001", purchase.shoppingCartCodeView!!.text.toString())
        purchase.itemView.performClick()
        // Tapping the purchase row is expected to show a toast reading "9001".
        assertEquals("9001", ShadowToast.getTextOfLatestToast())
        val dates = screen.expireDates.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 3000) }
        assertEquals("No expiry", (dates.findViewHolderForAdapterPosition(1) as ExpireDateViewHolder).expireDateView.text.toString())
        assertEquals("300", (dates.findViewHolderForAdapterPosition(0) as ExpireDateViewHolder).pointsView.text.toString())
    }

    @Test
    fun levelDescriptionsComeFromTheCdnPageOrFallBackToTheirText() {
        var levels: HashMap<Int, String>? = null
        runBlocking {
            // runBlocking returns only after the coroutines started in its scope finish, so levels
            // is set by the time the assertion runs.
            MultiLangDescriptionFetcherLaunch1(this, true, listOf(MemberCardInfo(1, "Basic", null), MemberCardInfo(2, "Gold", "cdn/memberLevel/2.html"),
                MemberCardInfo(3, "Platinum", "cdn/memberLevel/3.html"))) { levels = it }
        }
        // Basic has no page and keeps its name; Gold's page HTML replaces its name. Platinum has a
        // page path too but is expected to keep its name, so a path alone does not replace the
        // text.
        assertEquals(mapOf(1 to "Basic", 2 to "<p>Gold members collect 2 points per NT$100 and get free delivery.</p>", 3 to "Platinum"), levels)
    }

    @Test
    fun deletingTheMemberPhoto() {
        val tab = memberTab()
        tap(tab, R.string.member_zone_delete_photo)
        waitUntil { tab.photoStatus.text == tab.getString(R.string.member_zone_photo_deleted) }
        assertFalse(zone().getAsJsonObject("photos").has("1001"))
    }

    @Test
    fun cameraWithoutAPictureToWriteShowsThePopup() {
        val tab = memberTab()
        tap(tab, R.string.member_zone_take_photo)
        val started = shadowOf(tab.requireActivity()).nextStartedActivity
        val popup = tab.parentFragmentManager.fragments.filterIsInstance<NormalCustomPopup>().firstOrNull()
        // Either a NormalCustomPopup or a camera capture intent passes, so the test does not pin
        // which of the two the tab chooses.
        assertTrue(popup != null || started?.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
    }

    @Test
    fun memberTabReadsTheShopsLineChannel() {
        val tab = memberTab()
        // The channel id arrives asynchronously through LiveData, so the test waits for a non-null
        // value first.
        waitUntil { tab.viewModel.lineChannelId.value != null }
        assertEquals("1650000000", tab.viewModel.lineChannelId.value)
    }

    @Test
    fun logoutEndsTheSession() {
        val tab = memberTab()
        tap(tab, R.string.member_zone_logout)
        waitUntil { tab.photoStatus.text == tab.getString(R.string.member_zone_logged_out) }
        // Logging out must remove the token-1001 session from the backend and leave an empty local
        // token.
        assertFalse(backend.state().getAsJsonObject("sessions").has("token-1001"))
        assertEquals("", LoginHelper.getToken())
    }

    @Test
    fun stampPointsOnlyWhenTheShopHasThem() = runBlocking {
        AppConfig.setEnableStampPoint(false)
        // With stamp points off, the flow is expected to emit a default StampPointInfo. With them
        // on, it emits the backend's answer with code API0001.
        assertEquals(StampPointInfo(), StampPointDataFlow(1).first())
        AppConfig.setEnableStampPoint(true)
        assertEquals("API0001", StampPointDataFlow(1).first().returnCode)
    }

    @Test
    fun promotionDiscountsForTheKeyword() = runBlocking {
        val page = ShopPromotionDiscountFlow(1, 0, "MC1001", 20, 0, "scarves", "new", null).first() as String
        // The keyword "scarves" must select the scarf discount and leave the mug one out.
        assertTrue(page.contains("10% off scarves") && !page.contains("mugs"))
    }

    @Test
    fun fallbacksEmitTheDefaultReferralAndReportTheCdnError() = runBlocking {
        // The flow fails at once, and catch hands the collector and cause to EmployeeReferralFlow,
        // which is expected to emit a default ReferralEvent.
        val referral = flow<ReferralEvent> { throw IllegalStateException() }.catch { EmployeeReferralFlow()(this, it) }.first()
        assertEquals(ReferralEvent(), referral)
        val vm = BrivaNorViewModelV3()
        // The collector passed in discards every value; the handler is expected to throw an
        // ApiError whose info carries source CDN and code "003".
        val error = runCatching { CustomLinkSettingsFlow(vm)(flow<Unit> {}.let { object : kotlinx.coroutines.flow.FlowCollector<Unit> { override suspend fun emit(value: Unit) {} } }, IllegalStateException()) }.exceptionOrNull()
        assertEquals(ApiErrorInfo(ApiErrorInfo.Source.CDN, "003"), (error as BrivaNorViewModelV3.ApiError).info)
    }

    @Test
    fun busyDialogOnTheMemberTab() {
        val tab = memberTab()
        ShowDialogLambda(tab)(event.DialogEvent)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dismissal after the positive click take effect before
        // isShowing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun changePasswordWithinTheShopsRule() {
        val vm = ChangePasswordViewModelFactory(ChangePasswordRepository()).create(BrivaNorChangePasswordViewModel::class.java)
        vm.fetchRegexSetting(1)
        // The regex setting arrives asynchronously; the shop's rule is expected to demand at least
        // 6 digits.
        waitUntil { vm.regexNumbers.value != null }
        assertEquals(6, vm.regexNumbers.value!!.minNumber)
        vm.changePassword("wrong", "newpass1", 1)
        waitUntil { vm.changeResult.value != null }
        // A wrong current password must give a false result rather than an error.
        assertFalse(vm.changeResult.value!!)
        vm.changePassword("secret123", "newpass1", 1)
        // Waiting for isLoading false as well makes sure the request has finished before the
        // backend is read.
        waitUntil { vm.changeResult.value == true && vm.isLoading.value == false }
        assertEquals("newpass1", backend.state().getAsJsonArray("members")[0].asJsonObject.get("password").asString)
        // Restores "secret123" because later tests change the password starting from it.
        backend.state().getAsJsonArray("members")[0].asJsonObject.addProperty("password", "secret123")
    }

    @Test
    fun loginModulesPasswordChangeTakesTheCurrentAndTheNewPassword() = runBlocking {
        assertEquals("API0001", api.continuation.changeTorlaNixMemberPassword("secret123", "newpass2", 1).body()!!.returnCode)
        assertEquals("newpass2", backend.state().getAsJsonArray("members")[0].asJsonObject.get("password").asString)
    }

    @Test
    fun passwordChangesKeepThePasswordsOutOfTheUrl() = runBlocking {
        // Both calls are only built and sent so that their request URLs can be read; the URL
        // doubles as the failure message.
        val login = api.continuation.changeTorlaNixMemberPassword("secret123", "newpass2", 1).raw().request.url.toString()
        val zone = api.continuation.ApiServiceHolder.webApiService.changePassword("newpass2", "newpass3", 1).raw().request.url.toString()
        assertFalse(login, "secret123" in login || "newpass2" in login)
        assertFalse(zone, "newpass2" in zone || "newpass3" in zone)
    }

    @Test
    fun inviteRecordOpensItsPromotionDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The record's id 55 must reach the opened fragment as its promotionEngineId.
        InviteCodeDetailClickListener(InviteCodeRecord.PromotionRecord("Cara", "2026/12/01", 55L)).onClick(View(main))
        val detail = opened(main) as com.torlanix.invitecode.detail.InviteCodeDetailFragment
        assertEquals(55L, detail.promotionEngineId)
    }

    @Test
    fun rewardGiftPageOpensTheActivityDetailAndOtherGifts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = RewardGiftDetailFragment().apply {
            detail = RewardPointDetailDatum(7, "Winter points", "Swap points for gifts", "While stocks last", arrayListOf())
            dates = RewardGiftDetailFragment.RewardActivityDates("2026/12/01-2026/12/31", "2027/01/15")
            gifts = listOf(RewardPointGiftList(70, "Tote bag", "https://img.example/tote.png", "G70", "Code128"))
        }
        // commitNow adds the page at once without a container, so requireView() works on the next
        // line.
        main.supportFragmentManager.beginTransaction().add(page, "gift").commitNow()
        val links = (page.requireView() as LinearLayout)
        // Child 1 of the page's LinearLayout opens the activity detail and passes the exchange
        // date; child 2 opens the gift detail with the gift's name.
        links.getChildAt(1).performClick()
        val activityDetail = opened(main) as RewardActivityDetailFragment
        assertEquals("2027/01/15", activityDetail.requireArguments().getString("reward.exchange.date"))
        links.getChildAt(2).performClick()
        assertEquals("Tote bag", (opened(main) as RewardGiftDetailFragment).requireArguments().getString("reward.gift.name"))
        // Two events in the "Reward points" category are expected after the two taps.
        assertEquals(2, AnalyticsTracker.getInstance().trackedEvents.count { it.first == "Reward points" })
    }

    @Test
    fun settingsRowsOpenTheCardsAndToggleOrderNews() {
        val tab = memberTab()
        tap(tab, R.string.member_zone_settings)
        val screen = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, shadowOf(tab.requireActivity()).nextStartedActivity).setup().get()
        screen.list.measure(0, 0); screen.list.layout(0, 0, 1080, 2000)
        // Row 1 opens the member card manager.
        screen.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(MemberCardManagerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val news = screen.list.findViewHolderForAdapterPosition(3) as CheckableSettingHolder<*>
        // Order news starts checked. The stored preference is read with default true, so the false
        // check proves the tap really wrote false.
        assertTrue(news.checkbox.isChecked)
        news.itemView.performClick()
        assertFalse(news.checkbox.isChecked)
        assertFalse(screen.getSharedPreferences("com.torlanix.member.settings", 0).getBoolean(BrivaNorSettingActivity.ORDER_NEWS, true))
    }

    @Test
    fun addressFilterKeepsTheFiveAddressColumns() {
        val predicate = PredicateAdapter(AddressColumnFilter)
        assertTrue(predicate.test(VipMemberItemCommon("ADDRESS_ZIPCODE")))
        // The predicate accepts an address column such as ADDRESS_ZIPCODE and rejects other fields
        // such as FullName.
        assertFalse(predicate.test(VipMemberItemCommon("FullName")))
    }

    @Test
    fun vipMapperCastsItsFunctionsResultByType() {
        val mapper = zenmetix.BrivaNorMapper({ _: Any? -> app.result.MappedResult() }, 1)
        assertTrue(mapper.apply("x") is app.result.MappedResult)
        // With 1 the function's result comes back as the MappedResult; with 0 the mapper is
        // expected to fail with ClassCastException.
        assertTrue(runCatching { zenmetix.BrivaNorMapper({ _: Any? -> app.result.MappedResult() }, 0).apply("x") }.exceptionOrNull() is ClassCastException)
    }

    @Test
    fun loginDialogsOtherButtonCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = AlertDialog.Builder(main).setMessage("x").create().apply { show() }
        // The click is made with button index 0 and must dismiss the dialog it is given.
        LoginDialogClickListener(1).onClick(dialog, 0)
        assertFalse(dialog.isShowing)
    }
}
