package com.torlanix.data.model.brivanor

/** The member's info: the cards bound. */
data class MemberInfoData(val returnCode: String?, val data: Data?) {
    data class Data(val membershipCards: List<MembershipCard>?)
    data class MembershipCard(val membershipCardCode: String?)
}

data class MemberDefaultCardSettingData(val returnCode: ReturnCode?, val message: String?) {
    enum class ReturnCode { API0001 }
}

data class MemberBindCardData(val returnCode: ReturnCode?, val message: String?, val data: Data?) {
    /** API0001 bound, API0002 already bound to another member; any other code reads as null. */
    enum class ReturnCode { API0001, API0002 }

    data class Data(val membershipCardCode: String?)
}

data class MemberCardUnbindData(val returnCode: ReturnCode?, val message: String?) {
    enum class ReturnCode { API0001, API0002 }
}

data class TransferPointData(val returnCode: ReturnCode?, val message: String?) {
    enum class ReturnCode { API0001, API0002 }
}

data class MembershipCardMeta(val returnCode: String?, val data: Any?)

data class StampPointInfo(val returnCode: String? = null, val data: Any? = null)

/** Which parts of the member programme the shop shows. */
data class VIPMemberDisplaySettings(val returnCode: String?, val data: VIPMemberDisplaySettingsData?)

data class VIPMemberDisplaySettingsData(
    val IsInfoSecurityEnable: Boolean,
    val isEnableMembershipCard: Boolean,
    val isEnableStoredValue: Boolean,
    val isEnableStampPoint: Boolean,
    val walletSettingData: Any?,
    val IsShowLoyaltyPointInfo: Boolean = false,
)
