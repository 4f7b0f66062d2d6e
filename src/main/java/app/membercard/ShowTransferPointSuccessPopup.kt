/*
 * Event payload holding the points transferred and the card that received them.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCard2

import java.math.BigDecimal

internal data class ShowTransferPointSuccessPopup(val transferPoint: BigDecimal, val cardTransferTo: MemberCard2)
