package com.garravio.sdk.wallet

import app.wallet.ui.FetchLoginStatusCoroutine
import app.wallet.ui.VerifyLoginCoroutine

/** Runs a login call and reads its answer (the LoginResponse, or the error). */
internal suspend fun runLoginRequest(request: suspend () -> retrofit2.Response<LoginResponse>): ApiResult<*> =
    result { request() }

internal suspend fun runLoginRequest(request: VerifyLoginCoroutine): ApiResult<*> = runLoginRequest { request() }

internal suspend fun runLoginRequest(request: FetchLoginStatusCoroutine): ApiResult<*> = runLoginRequest { request() }

