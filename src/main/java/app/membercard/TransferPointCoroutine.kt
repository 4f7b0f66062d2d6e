/*
 * Transfers points between two cards for the view model: it builds a request with the configured
 * shop id, runs it on the IO dispatcher, and maps the return code to events or card state. Thrown
 * errors are reported only when shouldLogException is true.
 */
package app.membercard

import api.continuation.TransferPointCoroutine
import config.AppConfig
import app.event.LiveEventDispatcher
import app.rx.ErrorReporter
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * Loading is posted before the request and cleared in finally, so it ends on every path. Unknown
 * codes and thrown errors both post BindCardState().
 */
internal suspend fun MemberCardManagerViewModel.transferPointCoroutine(coroutineScope: CoroutineScope, shouldLogException: Boolean, fromCardNo: String, toCardNo: String) { try { this.loadingState.postValue(LoadingState(true)); val response = withContext(Dispatchers.IO) { TransferPointCoroutine(TransferPointRequestBody(AppConfig.getShopId(), fromCardNo, toCardNo)) }; when (response.returnCode) { 
      // On API0001 the success event is dispatched before refreshCards is called.
      TransferPointData.ReturnCode.API0001 -> {
      LiveEventDispatcher.dispatch(transferSuccessEvent.value);
      refreshCards()
}
      // API0002 only dispatches the fail event; cards are not refreshed.
      TransferPointData.ReturnCode.API0002 -> {
      LiveEventDispatcher.dispatch(transferFailEvent.value)
}
      else -> cardState.postValue(BindCardState())
} } catch (e: Throwable) { if (shouldLogException) { ErrorReporter.report(e) }; cardState.postValue(BindCardState()) } finally { loadingState.postValue(LoadingState(false)) }
}
