/*
 * Runs on Dispatchers.IO and syncs the logged-in member into analytics: it may log out first,
 * stops when not logged in, and uses stored prefs to decide whether member data must be fetched.
 * It then saves what the fetch returns and pushes the stored profile to the trackers. The fetch
 * branch writes into the GuidPrefsStore instance and memberPrefs(), which the closing tracker
 * section reads.
 */
package app.welcome

import app.analytics.AnalyticsTrackerHolder
import app.api.ApiCode
import config.AppConfig
import app.dialog.DialogHelper
import app.helper.LoginHelper
import app.listeners.GuidPrefsStore
import app.helper.AnalyticsTracker
import app.membercard.MemberCardSource
import com.torlanix.base.agatha.AgathaEventSink
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the login status. When logged in, the member data is fetched again if the stored
 * member profile is incomplete, then the tracker is updated with the stored member profile.
 */
internal suspend fun WelcomePageViewModel.executeCheckLoginTask() = withContext(Dispatchers.IO) {
    // Check Login status
    val status = appNotificationPresenter.loginStatus()
    // The logout runs before the isLogin check, so that check sees the state after any logout;
    // only the exact string "Logout" triggers it.
    if ("Logout" == status) {
        DialogHelper.getInstance().loginManager().logout()
    }

    if (!LoginHelper.isLogin()) {
        return@withContext
    }
    val guidPrefsStore = GuidPrefsStore()
    val memberGuid = guidPrefsStore.userCode
    // isMemberVIP starts true and only the nested checks below clear it; true means the member
    // data is fetched again. An empty userCode, for example, skips every check and keeps it true.
    var isMemberVIP = true
    if ("" != memberGuid) {
        if (!AppConfig.memberSettings().isOuterIdRequired || AppConfig.getOuterId().isNotEmpty()) {
            // This check uses isNotEmpty while the one below uses isBlank, so a phone number of
            // only spaces passes here but still keeps isMemberVIP true.
            if (!MemberCardSource.isPhoneRequired() || appNotificationPresenter.memberPrefs().memberPhoneNumber.isNotEmpty()) {
                // getString returns the supplied default when the key is missing, so the !! only
                // asserts the nullable return type.
                val countryProfileID = appNotificationPresenter.memberPrefs().prefs.getString("com.login.member.country.profile.id", "")!!
                if (!countryProfileID.isBlank() &&
                    !appNotificationPresenter.memberPrefs().memberCountryCode.isBlank() &&
                    !appNotificationPresenter.memberPrefs().memberPhoneNumber.isBlank()
                ) {
                    isMemberVIP = false
                }
            }
        }
    }

    if (isMemberVIP) {
        val vipMemberDataRoot: VipMemberDataRoot = appNotificationPresenter.fetchMemberData()

        // Stored values are updated only for the API0001 and API0003 codes; any other code skips
        // them, but the member item fetch below still runs.
        if (ApiCode.API0001.toString() == vipMemberDataRoot.returnCode ||
            ApiCode.API0003.toString() == vipMemberDataRoot.returnCode) {

            if (vipMemberDataRoot.datum != null && vipMemberDataRoot.datum!!.vipMember != null) {
                guidPrefsStore.saveMemberID(vipMemberDataRoot.datum!!.vipMember!!.memberId)
            }

            if (vipMemberDataRoot.datum?.memberCode != null) {
                val memberCode = vipMemberDataRoot.datum!!.memberCode!!

                // tracker update member code
                AnalyticsTrackerHolder.getInstance().setMemberId(memberCode)
                guidPrefsStore.putString("com.login.member.member.code", memberCode)
            }

            if (vipMemberDataRoot.datum != null && vipMemberDataRoot.datum!!.vipShopMemberCard != null) {
                guidPrefsStore.saveVipMemberCardId(vipMemberDataRoot.datum!!.vipShopMemberCard!!.id)
            }
            if (vipMemberDataRoot.datum != null && vipMemberDataRoot.datum!!.vipMemberCode != null) {
                guidPrefsStore.putString("com.torlanix.member.vip.member.code", vipMemberDataRoot.datum!!.vipMemberCode!!)
            }
            // A missing vipMemberInfo stores a null full name and a gender of 0, and a missing
            // outer id resets the stored outer id to an empty string.
            appNotificationPresenter.memberPrefs().setMemberFullName(vipMemberDataRoot.datum?.vipMemberInfo?.fullName)
            appNotificationPresenter.memberPrefs().setMemberGender(vipMemberDataRoot.datum?.vipMemberInfo?.gender ?: 0L)
            AppConfig.setOuterId(vipMemberDataRoot.datum?.vipMember?.outerId ?: "")
        }

        // Falls back to 0 when datum or its card is missing; this line runs for every return code,
        // not only the two accepted above.
        val vipShopMemberCardId =
            vipMemberDataRoot.datum?.vipShopMemberCard?.id ?: 0L
        val item: VipMemberItemData = appNotificationPresenter.fetchMemberItem(vipShopMemberCardId)
        AnalyticsTracker(appNotificationPresenter.context).update(item)
        AnalyticsTrackerHolder.getInstance().setProfile()
    }

    // This section runs whether or not the fetch ran, and takes the member id from userCode rather
    // than from the member code saved above.
    val memberCode = guidPrefsStore.userCode

    // tracker update member code
    AnalyticsTrackerHolder.getInstance().setMemberId(memberCode)
    AgathaEventSink.Factory.sink.setUserId(memberCode)
    val memberPrefs = appNotificationPresenter.memberPrefs()
    val name = memberPrefs.prefs.getString("com.login.member.fullname", "")!!
    AnalyticsTrackerHolder.getInstance().setFullName(name)
    // Gender defaults to -1 here when never stored, unlike the 0 written above when the response
    // lacks it.
    val gender = memberPrefs.prefs.getLong("com.login.member.gender", -1)
    AnalyticsTrackerHolder.getInstance().setGender(gender)
    AnalyticsTrackerHolder.getInstance().setFirstName(memberPrefs.prefs.getString("com.login.member.first.name", "")!!)
    AnalyticsTrackerHolder.getInstance().setLastName(memberPrefs.prefs.getString("com.login.member.last.name", "")!!)
    AnalyticsTrackerHolder.getInstance().setEmail(memberPrefs.prefs.getString("com.login.member.email", "")!!)
    AnalyticsTrackerHolder.getInstance().setBirthday(memberPrefs.prefs.getString("com.login.member.birthday", "")!!)

    AnalyticsTrackerHolder.getInstance().setPhone(memberPrefs.memberCountryCode, memberPrefs.memberPhoneNumber)

    // Email is read again so that empty values become null for setUserInfo, while setPhone above
    // gets the raw, possibly empty, values.
    val email = memberPrefs.prefs.getString("com.login.member.email", "")!!
    AnalyticsTrackerHolder.setUserInfo(
        appNotificationPresenter.context,
        if (email.isEmpty()) null else email,
        if (memberPrefs.memberPhoneNumber.isEmpty()) null else memberPrefs.memberPhoneNumber,
        if (memberPrefs.memberCountryCode.isEmpty()) null else memberPrefs.memberCountryCode
    )
}
