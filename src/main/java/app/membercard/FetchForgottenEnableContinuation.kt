@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.membercard

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchForgottenEnableContinuation(private val repo: MemberCardManagerRepo, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed so the repository picks up from its saved state.
        label = label or Int.MIN_VALUE
        // Re-enters the repository method with this continuation, which reads result and label to
        // resume.
        return repo.fetchIsMemberCardForgottenEnable(this@FetchForgottenEnableContinuation)
    }
}
