package com.garravio.sdk.wallet

import androidx.compose.foundation.ScrollState
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/** The scroll bar drag's launched block: scrolls [scrollState] to [value] (the continuation argument is the launch's, unused). */
class VerifyFormState(
    private val scrollState: ScrollState,
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.scrollTo(value.roundToInt())
    }
}
