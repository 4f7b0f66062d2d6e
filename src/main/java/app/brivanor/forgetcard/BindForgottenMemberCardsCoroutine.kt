package app.brivanor.forgetcard

import app.rx.ErrorReporter
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetCardListState
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Bind the given member cards to the current member.
 *
 * @param shouldLogError true to report a failure to [ErrorReporter].
 * @param cardsToBind list of numbers for each card to bind.
 * @param cardType passed along with each card number when building its bind code.
 */
suspend fun CoroutineScope.BindForgottenMemberCardsCoroutine(
    shouldLogError: Boolean,
    viewModel: ForgetMemberCardViewModel,
    cardsToBind: List<String>,
    cardType: Int?,
) {
    // A list of the card numbers corresponding to bound cards.
    // We need this list instead of using the input list in case one or more
    // of the cards failed to bind.
    val boundCards = mutableListOf<String>()

    try {
        // The progress bar is shown first; the finally block hides it on success and on failure.
        viewModel.showProgressbar.postValue(ShowProgressbar(true))

        // Bind each of the selected cards.
        cardsToBind.map { cardNumber ->
            launch {
                // Per-card errors are not reported. joinAll waits for every card before anything
                // is counted. An empty list finishes at once with a result of 0 and 0.
                BindSingleCardCoroutine(false, viewModel, cardNumber, cardType, boundCards)
            }
        }.joinAll()

        // Update the forgotten cards list to remove the bound cards
        val remainingCards = (viewModel.cardListState.value
            ?.cards?.toMutableList()
            ?: mutableListOf())
            .filter { it.code !in boundCards }
            .onEach {
                // Cards that were requested but failed to bind stay selected; all other remaining
                // cards are deselected.
                it.isSelected = it.code in cardsToBind
            }

        // Update the view model's list of forgotten cards still not bound.
        viewModel.cardListState
            .postValue(ForgetCardListState(ForgetMemberCardViewModel.Status.Success, remainingCards))
        // For example, 5 requested and 3 bound posts a success count of 3 and a fail count of 2.
        viewModel.bindResult
            .postValue(BindForgottenMemberCardsResult(boundCards.size, cardsToBind.size - boundCards.size))
    } catch (e: Throwable) {
        if (shouldLogError) {
            ErrorReporter.report(e)
        }
        // No message is given, so the popup shows the default system error text.
        viewModel.showErrorMessage.postValue(ShowErrorMessage())
    } finally {
        viewModel.showProgressbar.postValue(ShowProgressbar(false))
    }
}
