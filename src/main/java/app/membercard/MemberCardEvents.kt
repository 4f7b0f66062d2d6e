package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCard2

/** The card manager's loading flag; set-default posts it under its other name. */
data class LoadingState(val isLoading: Boolean)
typealias MemberCardManagerLoadingState = LoadingState

/** A failed card call: the message to show (the busy text when null) and whether to leave the screen. */
data class BindCardState(val message: String? = null, val shouldFinish: Boolean = false)

/** A bound card, with the points it brought. */
data class BindCardResult(val card: MemberCard2)

/** The code is bound to another member already. */
object CardAlreadyBound

/** Show this card in the device wallet. */
data class WalletCardEvent(val cardNo: String)

object NavigateBack
object MaintenanceEvent
object SetDefaultCardSuccess
object UnbindSuccess
object UnbindResult

/** The unbind of [card] waits for the member's confirmation. */
data class UnbindConfirmState(val card: MemberCard2)

/** The points-transfer popup's content: the points moved and the card that received them. */
internal typealias ContentInfo = ShowTransferPointSuccessPopup

/** The repository of the card manager's view model. */
typealias MemberCardManagerRepo = MemberCardRepo
