/*
 * Keeps the CMS member-card modules filled with the logged-in member's data.
 * updateMemberCardIndexes records which list positions hold member cards, and addModuleResponse
 * gathers the module responses to parse. updateData, also run on each ON_RESUME, first pushes a
 * loading card to updateModuleData. It then combines the member-info and complex-member-info flows
 * to fill the shared memberCard, and collects the result with MemberCardFlowCollector.
 */
package app.cms.helper

import androidx.lifecycle.Lifecycle
import app.cms.CmsViewStateSource
import cmsitem.CmsItemBase
import app.cms.model.CmsModuleItem
import config.AppConfig
import config.CmsConfig
import common.GsonProvider
import app.helper.LoginHelper
import member.MemberCardSource
import membercard.MemberCardRepository
import app.rx.ErrorReporter
import com.google.gson.JsonSyntaxException
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.MemberCard
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.MemberInfoDataRoot
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * Being a data class, equality and hashCode cover only the three constructor values, not the
 * indexes, responses or card state.
 */
data class MemberCardModuleDataUpdater(
    val memberHelper: MemberCardSource?,
    private val repo: MemberCardRepository,
    val updateModuleData: (indexes: List<Int>, memberData: List<CmsModuleWrapper<CmsMemberCard>?>) -> Unit,
) : ModuleDataUpdater, CmsViewStateSource.Listener {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and Main runs the flow work
     * and callbacks on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal var memberCardIndexes = ArrayList<Int>()
    internal val moduleResponses = ArrayList<CmsModuleItem<Any?, CmsItemBase>>()

    /**
     * Parsed once at construction. Only malformed JSON is caught and gives null, which turns off
     * the point and wallet fields below.
     */
    private val vipDisplaySettings: VIPMemberDisplaySettingsData? = try {
        GsonProvider.gson.fromJson(AppConfig.getAppSettings().vipDisplaySettingsJson, VIPMemberDisplaySettingsData::class.java)
    } catch (ex: JsonSyntaxException) {
        null
    }

    /**
     * One instance is reused by every update, and its fields are overwritten in place each time.
     */
    internal val memberCard = CmsMemberCard()

    override val type: CmsModuleEnum
        get() = CmsModuleEnum.MemberCard

    override fun updateMemberCardIndexes(data: ArrayList<CmsItemBase>) {
        // A new list is built rather than clearing the old one, so a list already handed to
        // updateModuleData is not changed.
        memberCardIndexes = ArrayList()
        if (canShowMemberCard()) {
            for (index in data.indices) {
                // For item types [5, 21, 3, 21] the indexes become [1, 3]; when the card cannot be
                // shown the list stays empty.
                if (data[index].type == 21) {
                    memberCardIndexes.add(index)
                }
            }
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    }

    override fun onLifecycleEvent(state: Lifecycle.Event) {
        if (state == Lifecycle.Event.ON_RESUME) {
            updateData()
        }
    }

    override fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>) {
        @Suppress("UNCHECKED_CAST")
        moduleResponses.add(moduleResponse as CmsModuleItem<Any?, CmsItemBase>)
    }

    override fun updateData() {
        // When the gate is false nothing is launched and the modules keep their last data.
        if (canShowMemberCard()) {
            scope.launch {
                try {
                    getComplexMemberInfo()
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    private fun canShowMemberCard(): Boolean {
        return CmsConfig.getInstance().isPayBuyEnable() && LoginHelper.isLogin() && AppConfig.isMemberCardEnabled &&
            AppConfig.getMemberSettings().isMemberCardVisible
    }

    private suspend fun getComplexMemberInfo() {
        val data = memberCard
        // Loading is set before the first updateModuleData call, so the modules get the card in
        // its loading state before any network result.
        data.loading = true

        val items = memberCardIndexes
        // One entry per response, in the order addModuleResponse received them.
        val memberWrapperList = moduleResponses.map {
            // An empty parse result gives null for that module.
            CmsMemberCardParser(data).parse(it).firstOrNull()
        }
        updateModuleData(items, memberWrapperList)

        val complexMemberInfo = repo.getComplexMemberInfo(
            AppConfig.getShopId(),
            AppConfig.siteMode,
            AppConfig.isJoinMember(),
        ).catch {
            // A failed request emits an empty root so combine still runs, and the fields fall back
            // to "" or null.
            emit(ComplexMemberInfoRoot())
        }

        val memberInfo = repo.getMemberInfo(AppConfig.getShopId()).catch {
            emit(MemberInfoDataRoot())
        }

        combine(memberInfo, complexMemberInfo) { memberInfoRoot, complexMemberInfoRoot ->
            val memberData = complexMemberInfoRoot.data
            data.settings = vipDisplaySettings
            data.fullName = memberInfoRoot.data?.fullName ?: ""
            data.crmMemberTier = memberData?.crmMemberTierData
            data.avatarUrl = memberData?.avatarUrl ?: ""

            val levels = memberData?.memberTierSettings
            // A missing tier counts as level 0.
            val currentLevel = memberData?.crmMemberTierData?.crmMemberTierLevel ?: 0
            val currentLevelSetting = levels?.find { it.level == currentLevel }
            // Takes the first matching entry in list order, which is not necessarily the lowest
            // higher level.
            val nextLevelSetting = levels?.find { it.level > currentLevel && it.isHiddenLevel != true }
            // Renewal price of the current tier when no higher tier exists, otherwise upgrade price of the next visible tier
            data.renewalOrUpgradePrice = if (nextLevelSetting == null && (levels == null || levels.none {
                    it.level > currentLevel
                })
            ) {
                currentLevelSetting?.renewConditionList?.firstOrNull { it.Type == "TradesSum" }?.Value
            } else {
                nextLevelSetting?.upgradeConditionList?.firstOrNull { it.Type == "TradesSum" }?.Value
            }

            // The default card and its balances are read only in join-member mode.
            if (AppConfig.isJoinMember()) {
                memberData?.membershipCards?.find { it.isDefault == true }?.let { card ->
                    data.memberDefaultCard = MemberCard(card.membershipCardCode, card.imageUrl)

                    // The card code is saved and the balances copied only when either display
                    // setting is on.
                    if (vipDisplaySettings?.IsShowLoyaltyPointInfo == true || vipDisplaySettings?.isEnableStoredValue == true) {
                        memberHelper?.saveMemberDefaultCardCode(card.membershipCardCode)
                        data.point = card.points
                        data.pointToDollars = card.pointsToDollars
                        data.walletAmount = card.walletAmount
                    }
                }
            }
        }.collect(MemberCardFlowCollector(this@MemberCardModuleDataUpdater))
    }
}
