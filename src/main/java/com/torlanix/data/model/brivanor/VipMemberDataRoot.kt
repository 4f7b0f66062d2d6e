/*
 * Nested data classes give every level value equality and copy. Every member is nullable except
 * VipShopMemberCard.id.
 */
package com.torlanix.data.model.brivanor

/**
 * The member's VIP profile.
 */
data class VipMemberDataRoot(
    val returnCode: String?,
    val datum: Datum?,
) {
    data class Datum(
        val vipMember: VipMember?,
        val memberCode: String?,
        val vipShopMemberCard: VipShopMemberCard?,
        val vipMemberCode: String?,
        val vipMemberInfo: VipMemberInfo?,
    )

    data class VipMember(val memberId: Long?, val outerId: String?)

    data class VipShopMemberCard(val id: Long)

    data class VipMemberInfo(val fullName: String?, val gender: Long?)
}
