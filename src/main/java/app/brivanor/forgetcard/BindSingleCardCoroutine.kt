package app.brivanor.forgetcard

import app.rx.ErrorReporter
import bindcode.createBindCode
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Bind a single member card to the current member.
 *
 * @param shouldLogError true to report a failure to [ErrorReporter].
 * @param cardNumber number for the card to bind.
 * @param cardType passed along with the card number when building its bind code.
 * @param boundCards A list of successfully bound card numbers.
 */
suspend fun CoroutineScope.BindSingleCardCoroutine(
    shouldLogError: Boolean,
    viewModel: ForgetMemberCardViewModel,
    cardNumber: String,
    cardType: Int?,
    boundCards: MutableList<String>
) {
    // Errors are caught here so that one failing card does not cancel the sibling bindings
    // launched in the same scope.
    try {
        val token = createBindCode(cardType, cardNumber)

        // Attempt to bind the card
        val result = viewModel.repository.bindMemberCard(token)
        // Only return code API0001 counts as bound. Any other code, or a thrown error, leaves the
        // card out, and the caller counts it as failed.
        if (result.returnCode == MemberBindCardData.ReturnCode.API0001) {
            boundCards.add(cardNumber)
        }
    } catch (e: Throwable) {
        // Move onto the next card.
        if (shouldLogError) {
            ErrorReporter.report(e)
        }
    }
}
