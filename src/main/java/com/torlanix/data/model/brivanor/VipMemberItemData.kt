package com.torlanix.data.model.brivanor

/**
 * The member's card: its level and points.
 */
data class VipMemberItemData(
    val returnCode: String?,
    val data: Data?,
) {
    data class Data(val memberCardId: Long, val memberCardLevelName: String?, val totalPoint: Long)
}
