package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import java.math.BigDecimal

/** One bound card in the backend's card detail list. */
data class MemberCardsDetailEntity(
    val membershipCardCode: String,
    val name: String?,
    val points: BigDecimal?,
    val isDefault: Boolean,
    val imageUrl: String?,
    val needConfirm: Boolean,
) {
    fun toMemberCard() = MemberCard2(membershipCardCode, name ?: "", needConfirm, points, isDefault, imageUrl)
}
