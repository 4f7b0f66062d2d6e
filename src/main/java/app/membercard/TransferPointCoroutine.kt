package app.membercard

import api.continuation.TransferPointCoroutine
import app.config.AppConfig
import app.event.LiveEventDispatcher
import app.rx.ErrorReporter
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import mt.b1_2
import mt.h_2
import mt.k0_2

/**
 * Loading is posted before the request and cleared in finally, so it ends on every path. Unknown
 * codes and thrown errors both post BindCardState(false, 3).
 */
internal suspend fun MemberCardManagerViewModel.transferPointCoroutine(coroutineScope: k0_2, shouldLogException: Boolean, fromCardNo: String, toCardNo: String) { try { this.loadingState.postValue(LoadingState(true)); val response = h_2.d(b1_2.b, TransferPointCoroutine(TransferPointRequestBody(AppConfig.getShopId(), fromCardNo, toCardNo), null)); when (response.returnCode) { 
      TransferPointData.ReturnCode.API0001 -> {
      // Success is announced first, then the cards are reloaded so the list reflects the transfer.
      LiveEventDispatcher.dispatch(transferSuccessEvent.value);
      refreshCards()
}
      TransferPointData.ReturnCode.API0002 -> {
      LiveEventDispatcher.dispatch(transferFailEvent.value)
}
      else -> cardState.postValue(BindCardState(false, 3))
} } catch (e: Throwable) { if (shouldLogException) { ErrorReporter.report(e) }; cardState.postValue(BindCardState(false, 3)) } finally { loadingState.postValue(LoadingState(false)) }
}
