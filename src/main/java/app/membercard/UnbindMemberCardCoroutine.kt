package app.membercard

import api.continuation.UnbindMemberCardCoroutine
import app.config.AppConfig
import app.event.LiveEventDispatcher
import app.rx.ErrorReporter
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import mt.b1_2
import mt.h_2
import mt.k0_2

/**
 * Loading is posted first and cleared in finally, so the indicator stops on every outcome. Unknown
 * return codes and exceptions both post BindCardState(false, 3).
 */
internal suspend fun MemberCardManagerViewModel.unbindMemberCardCoroutine(coroutineScope: k0_2, shouldLogException: Boolean, cardData: MemberCard2) { try { this.loadingState.postValue(LoadingState(true)); val response = h_2.d(b1_2.b, UnbindMemberCardCoroutine(MemberCardUnbindRequestBody(AppConfig.getShopId(), cardData.cardCode), null)); when (response.returnCode) { 
      MemberCardUnbindData.ReturnCode.API0001 -> {
      // A card with needConfirm gets a confirmation event instead of success, and the cards are
      // refreshed only when no confirmation is needed.
      if (cardData.needConfirm) { val value = unbindConfirmEvent.value; value.postValue(UnbindConfirmState(cardData)) } else { LiveEventDispatcher.dispatch(unbindSuccessEvent.value); refreshCards() }
}
      MemberCardUnbindData.ReturnCode.API0002 -> {
      LiveEventDispatcher.dispatch(unbindFailEvent.value)
}
      else -> cardState.postValue(BindCardState(false, 3))
} } catch (e: Throwable) { if (shouldLogException) { ErrorReporter.report(e) }; cardState.postValue(BindCardState(false, 3)) } finally { loadingState.postValue(LoadingState(false)) }
}
