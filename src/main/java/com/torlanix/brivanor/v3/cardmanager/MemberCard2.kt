package com.torlanix.brivanor.v3.cardmanager

import java.math.BigDecimal

/**
 * A member card as the card manager shows it. [needConfirm]: the backend asks the member to
 * confirm an unbind of this card.
 */
data class MemberCard2(
    val cardCode: String,
    val cardName: String,
    val needConfirm: Boolean = false,
    val points: BigDecimal? = null,
    val isDefault: Boolean = false,
    val imageUrl: String? = null,
)
