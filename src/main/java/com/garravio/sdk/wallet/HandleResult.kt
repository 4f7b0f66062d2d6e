package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import app.wallet.ui.ErrorData

/**
 * Routes a wallet call's [result] to its callbacks: the answer to [success] (its renewed token
 * published in tokenLiveData), an API error to [error], an exception to [freeze], a token error to
 * [sessionExpired] (published in errorLiveData, which the pages show).
 */
internal fun <T> CollectFlowHelper.handleResult(
    result: PasscodeCheckResult<T>,
    error: (ErrorData) -> Unit,
    freeze: (Exception) -> Unit,
    sessionExpired: (TokenErrorType) -> Unit,
    success: (T) -> Unit
) {
    when (result) {
        is PasscodeCheckResult.Success -> {
            (result.data as? BaseModel)?.accessToken?.let { tokenLiveData.value = it }
            success(result.data)
        }
        is PasscodeCheckResult.ApiError -> error(result.error)
        is PasscodeCheckResult.Unexpected -> freeze(result.exception)
        is PasscodeCheckResult.TokenError -> {
            errorLiveData.value = result.error
            sessionExpired(result.error)
        }
    }
}

/**
 * [handleResult] for [viewModel] with the passcode pages' callbacks: an API error goes to
 * [onErrorWithDialog] when there is one, else to [onErrorText]; an exception to [onErrorDialog], a
 * token error to [onRestriction], the answer to [onComplete].
 */
internal fun handleApiResult(
    viewModel: CollectFlowHelper,
    response: PasscodeCheckResult<*>,
    onErrorText: (ErrorData) -> Unit,
    onErrorDialog: (Exception) -> Unit,
    onRestriction: (TokenErrorType) -> Unit,
    onErrorWithDialog: ((ErrorData) -> Unit)?,
    onComplete: (Any?) -> Unit
) = viewModel.handleResult(response, onErrorWithDialog ?: onErrorText, onErrorDialog, onRestriction, onComplete)

/** [handleResult] with the card list's callbacks: an API error to [onError], an exception to [onFailure], the answer to [success]. */
internal fun <T> CollectFlowHelper.observeResult(
    result: PasscodeCheckResult<T>,
    onError: (ErrorData) -> Unit,
    onFailure: (Exception) -> Unit,
    success: (T) -> Unit
) = handleResult(result, onError, onFailure, {}, success)
