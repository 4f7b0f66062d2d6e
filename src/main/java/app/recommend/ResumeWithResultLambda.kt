/*
 * Adapts a cancellable continuation into a one-argument callback, so the wrapper passed in resumes
 * the suspended caller as a successful result.
 */
package app.recommend

import kotlinx.coroutines.CancellableContinuation
import recommend.RecommendProductWrapper

internal class ResumeWithResultLambda(
    cont: CancellableContinuation<RecommendProductWrapper>,
) : (RecommendProductWrapper) -> Unit {
    private val continuation = cont

    override fun invoke(wrapper: RecommendProductWrapper) {
        continuation.resumeWith(Result.success(wrapper))
    }
}
