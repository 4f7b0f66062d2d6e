/*
 * Holds the suspended state for a board-module query. On resume it stores the result and sets the
 * top bit of label. It then re-enters querySalePageBoardModule, passing itself as the
 * continuation.
 */
package com.torlanix.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class SalePageBoardModuleContinuation(val repo: SalePageRepo, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var repoRef: SalePageRepo? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? { this.result = result; label = label or Int.MIN_VALUE; return repo.querySalePageBoardModule(0, null, this) }
}
