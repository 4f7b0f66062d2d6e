package com.torlanix.data.model.brivanor

/** The member's info: the cards bound. */
data class MemberInfoData(val returnCode: String?, val data: Data?) {
    data class Data(val membershipCards: List<MembershipCard>?)
    data class MembershipCard(val membershipCardCode: String?)
}

data class MemberDefaultCardSettingData(val returnCode: String?, val message: String?)

data class MemberBindCardData(val returnCode: String?, val message: String?, val data: Data?) {
    data class Data(val membershipCardCode: String?)
}

data class MemberCardUnbindData(val returnCode: String?, val message: String?)

data class TransferPointData(val returnCode: String?, val message: String?)

data class MembershipCardMeta(val returnCode: String?, val data: Any?)

data class StampPointInfo(val returnCode: String?, val data: Any?)

/** Which parts of the member programme the shop shows. */
data class VIPMemberDisplaySettings(val returnCode: String?, val data: VIPMemberDisplaySettingsData?)

data class VIPMemberDisplaySettingsData(
    val IsInfoSecurityEnable: Boolean,
    val isEnableMembershipCard: Boolean,
    val isEnableStoredValue: Boolean,
    val isEnableStampPoint: Boolean,
    val walletSettingData: Any?,
)
