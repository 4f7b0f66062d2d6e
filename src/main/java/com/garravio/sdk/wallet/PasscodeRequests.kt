package com.garravio.sdk.wallet

import app.wallet.ui.ChangePasscodeCoroutine
import app.wallet.ui.UpdatePasscodeCoroutine

/** Runs a passcode call and reads its answer (none, or the error). */
internal suspend fun runApiRequest(request: ChangePasscodeCoroutine): ApiResult<*> = emptyResult { request() }

internal suspend fun runApiRequest(request: UpdatePasscodeCoroutine): ApiResult<*> = emptyResult { request() }
