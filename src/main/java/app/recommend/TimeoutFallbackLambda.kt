/*
 * When invoked, resumes the suspended caller successfully with an empty recommendation wrapper, so
 * a timeout yields no products rather than an exception.
 */
package app.recommend

import kotlinx.coroutines.CancellableContinuation
import recommend.RecommendProductWrapper

internal class TimeoutFallbackLambda(
    cont: CancellableContinuation<RecommendProductWrapper>,
    private val repo: RecommendationRepository,
) : () -> Unit {
    private val continuation = cont

    override fun invoke() {
        continuation.resumeWith(Result.success(co.RecommendProductRepo.emptyRecommendWrapper()))
    }
}
