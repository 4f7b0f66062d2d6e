package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData
import kotlin.coroutines.cancellation.CancellationException

/**
 * Hands a call's [result] to its callbacks: the answer to [onSuccess] (its renewed token to
 * tokenLiveData), an API error to [onError], a token error to [onTokenError] (null: to
 * errorLiveData), an exception to [onException]; then [onFinished]. A cancelled call (its coroutine
 * cancelled, as the pay code's polling is) ends the coroutine instead of counting as an error.
 */
internal suspend fun <T> CollectFlowHelper.collect(
    result: PasscodeCheckResult<T>,
    onError: (ErrorData) -> Unit,
    onException: (Exception) -> Unit,
    onTokenError: ((TokenErrorType) -> Unit)?,
    onFinished: () -> Unit,
    onSuccess: suspend (T) -> Unit
) {
    when (result) {
        is PasscodeCheckResult.Success -> {
            (result.data as? app.wallet.ui.BaseModel)?.accessToken?.let { tokenLiveData.value = it }
            onSuccess(result.data)
        }
        is PasscodeCheckResult.ApiError -> onError(result.error)
        is PasscodeCheckResult.TokenError -> if (onTokenError != null) onTokenError(result.error) else errorLiveData.value = result.error
        is PasscodeCheckResult.Unexpected -> if (result.exception is CancellationException) throw result.exception else onException(result.exception)
    }
    onFinished()
}

/** [collect] with token errors going to errorLiveData. */
internal suspend fun <T> CollectFlowHelper.collectFlow(
    result: PasscodeCheckResult<T>,
    onError: (ErrorData) -> Unit,
    onException: (Exception) -> Unit,
    onFinished: () -> Unit,
    success: suspend (T) -> Unit
) = collect(result, onError, onException, null, onFinished, success)
