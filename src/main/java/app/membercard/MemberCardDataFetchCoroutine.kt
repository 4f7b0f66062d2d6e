/*
 * A coroutine body that fetches the member card privacy policy and hands the result back through a
 * shared Ref holder.
 */
package app.membercard

import app.error.reportOnlyDebugMode
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class MemberCardDataFetchCoroutine(
    private val reportError: Boolean,
    private val objectRef: Ref.ObjectRef<Any?>,
    private val viewModel: MemberCardManagerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // If the fetch throws, the Ref keeps whatever element it held before. The error is
            // reported only when reportError is true.
            objectRef.element = viewModel.repository.fetchMemberCardPrivacyPolicy()
        } catch (e: Throwable) {
            if (reportError) {
                reportOnlyDebugMode(e)
            }
        }
    }
}
