/*
 * Unbinds one member card for the view model: the card code and configured shop id form the
 * request, which runs on the IO dispatcher, and the return code picks what is posted back to
 * observers. Thrown errors are reported only when shouldLogException is true.
 */
package app.membercard

import api.continuation.UnbindMemberCardCoroutine
import config.AppConfig
import app.event.LiveEventDispatcher
import app.rx.ErrorReporter
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * Loading is posted first and cleared in finally, so the indicator stops on every outcome. Unknown
 * return codes and exceptions both post BindCardState().
 */
internal suspend fun MemberCardManagerViewModel.unbindMemberCardCoroutine(coroutineScope: CoroutineScope, shouldLogException: Boolean, cardData: MemberCard2) { try { this.loadingState.postValue(LoadingState(true)); val response = withContext(Dispatchers.IO) { UnbindMemberCardCoroutine(MemberCardUnbindRequestBody(AppConfig.getShopId(), cardData.cardCode)) }; when (response.returnCode) { 
      // On API0001, a card flagged needConfirm posts an UnbindConfirmState carrying the card
      // instead of signalling success; otherwise the success event is dispatched and cards are
      // refreshed.
      MemberCardUnbindData.ReturnCode.API0001 -> {
      if (cardData.needConfirm) { val value = unbindConfirmEvent.value; value.postValue(UnbindConfirmState(cardData)) } else { LiveEventDispatcher.dispatch(unbindSuccessEvent.value); refreshCards() }
}
      // API0002 dispatches the fail event without refreshing.
      MemberCardUnbindData.ReturnCode.API0002 -> {
      LiveEventDispatcher.dispatch(unbindFailEvent.value)
}
      else -> cardState.postValue(BindCardState())
} } catch (e: Throwable) { if (shouldLogException) { ErrorReporter.report(e) }; cardState.postValue(BindCardState()) } finally { loadingState.postValue(LoadingState(false)) }
}
