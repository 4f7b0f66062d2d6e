/*
 * Sends a bind request built from the shop id and a card code on the IO dispatcher, then turns the
 * reply into view-model updates: a stored code and done event, an already-bound event, or a fresh
 * BindCardState. Loading is posted true first and false in finally, so it clears on every path.
 */
package app.membercard

import api.continuation.bindMemberCard

import config.AppConfig
import app.livedata.postCall
import app.rx.ErrorReporter

import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

internal class BindMemberCardCoroutine(private val reportErrors: Boolean, private val viewModel: MemberCardManagerViewModel, private val cardCode: String) {
    suspend fun run() {
        try {
            viewModel.loadingState.postValue(LoadingState(true))
            val body = MemberBindCardRequestBody(AppConfig.getShopId(), this.cardCode)
            // The unchecked cast throws on any other reply type, which lands in the catch like a
            // failed call.
            val data = withContext(Dispatchers.IO) { bindMemberCard(body) as MemberBindCardData }
            when (data.returnCode) {
                MemberBindCardData.ReturnCode.API0001 -> {
                    val cardCode = data.data?.membershipCardCode
                    if (cardCode != null) {
                        viewModel.repository.lastCode = cardCode
                    } else {
                        // A success without a code still posts bindDoneEvent afterwards.
                        viewModel.bindCardCodeMissingEvent.postCall()
                    }
                    viewModel.bindDoneEvent.postCall()
                }
                MemberBindCardData.ReturnCode.API0002 -> {
                    viewModel.alreadyBoundEvent.postValue(CardAlreadyBound)
                }
                else -> {
                    viewModel.bindCardState.postValue(BindCardState())
                }
            }
        } catch (e: Throwable) {
            // Reporting is optional, but the failure state is posted either way.
            if (reportErrors) {
                ErrorReporter.report(e)
            }
            viewModel.bindCardState.postValue(BindCardState())
        } finally {
            viewModel.loadingState.postValue(LoadingState(false))
        }
    }
}
