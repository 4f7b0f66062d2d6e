package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's tier, tier rules and cards in one answer (the CMS member-card block reads it). */
class ComplexMemberInfoRoot(val returnCode: String? = null, val data: Data? = null) {
    class Data(
        val crmMemberTierData: TierData?,
        val avatarUrl: String?,
        val memberTierSettings: List<TierSetting>?,
        val membershipCards: List<Card>?,
    )

    class TierData(val crmMemberTierLevel: Int?, val crmMemberTierName: String?)

    class TierSetting(
        val level: Int,
        val isHiddenLevel: Boolean?,
        val renewConditionList: List<Condition>?,
        val upgradeConditionList: List<Condition>?,
    )

    class Condition(val Type: String?, val Value: BigDecimal?)

    class Card(
        val isDefault: Boolean?,
        val membershipCardCode: String?,
        val imageUrl: String?,
        val points: BigDecimal?,
        val pointsToDollars: BigDecimal?,
        val walletAmount: BigDecimal?,
    )
}

/** The member's own data (the CMS member-card block reads the name). */
class MemberInfoDataRoot(val returnCode: String? = null, val data: Data? = null) {
    class Data(val fullName: String?)
}
