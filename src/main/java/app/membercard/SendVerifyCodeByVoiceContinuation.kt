/*
 * A hand-built continuation that re-enters the repository's suspending sendVerifyCodeByVoice call.
 * The file-level Suppress lets it extend the internal ContinuationImpl class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.membercard

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SendVerifyCodeByVoiceContinuation(
    private val repository: MemberCardManagerRepo,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this continuation as being resumed, while the lower
        // bits keep the stored state.
        label = label or Int.MIN_VALUE
        // Resumes the suspended call with this continuation
        val call: suspend MemberCardManagerRepo.() -> Any? = MemberCardManagerRepo::sendVerifyCodeByVoice
        // Returns either the call's result or the suspension marker, as
        // startCoroutineUninterceptedOrReturn does.
        return call.startCoroutineUninterceptedOrReturn(repository, this)
    }
}
