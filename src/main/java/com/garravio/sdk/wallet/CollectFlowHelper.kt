package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.ui.ErrorData

/**
 * Base of the wallet's view models, whose requests run in their viewModelScope: a token error of a
 * call is published in [errorLiveData], a renewed access token in [tokenLiveData].
 */
open class CollectFlowHelper : ViewModel() {
    val errorLiveData = MutableLiveData<TokenErrorType?>()
    val tokenLiveData = MutableLiveData<String?>()

    companion object {
        /** [handleResult] for [viewModel]: API error, exception, token error, then the answer ([resultCollector]). */
        internal fun <T> collect(
            viewModel: CollectFlowHelper,
            result: PasscodeCheckResult<T>,
            onError: (ErrorData) -> Unit,
            onException: (Exception) -> Unit,
            onTokenError: (TokenErrorType) -> Unit,
            resultCollector: (T) -> Unit
        ) = viewModel.handleResult(result, onError, onException, onTokenError, resultCollector)

        /** The same for a suspending answer: an exception, an API error, the answer, then [handleFinally]. */
        internal suspend fun <T> collect(
            viewModel: CollectFlowHelper,
            handlePreAction: PasscodeCheckResult<T>,
            handleFatalError: (Exception) -> Unit,
            handleErrorWithData: (ErrorData) -> Unit,
            handlePostAction: suspend (T) -> Unit,
            handleFinally: () -> Unit
        ) = viewModel.collect(handlePreAction, handleErrorWithData, handleFatalError, null, handleFinally, handlePostAction)
    }
}
