/*
 * Handles the arrival of a recommendation response. Unless timedOut is already set, it sets
 * completed and, on an IO coroutine, turns the JSON into a RecommendProductWrapper and passes it
 * to callback. A null JSON or any thrown error gives an empty wrapper instead.
 */
package app.recommend

import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import recommend.RecommendProductWrapper
import res.R

internal class RecommendRequestLauncher(
    private val timedOut: Ref.BooleanRef,
    private val completed: Ref.BooleanRef,
    private val callback: (RecommendProductWrapper) -> Unit,
    private val repo: RecommendationRepository,
) : (JSONObject?, String, String, String) -> Unit {
    override fun invoke(json: JSONObject?, scenarioId: String, title: String, viewFrom: String) {
        // A response that arrives after the timeout flag is set is dropped without calling
        // callback.
        if (timedOut.element) return
        // Set before the IO work starts, so a timeout check that runs meanwhile no longer fires.
        completed.element = true
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val reportErrors = false
            try {
                val wrapper = if (json == null) {
                    co.RecommendProductRepo.emptyRecommendWrapper()
                } else {
                    val recommendationResponse = RecommendationRepository.parseRecommendationResponse(repo, json, scenarioId, title)
                    repo.toRecommendWrapper(
                        recommendationResponse,
                        viewFrom,
                        repo.context.getString(R.string.fa_content_source_appier),
                    )
                }
                callback(wrapper)
            } catch (e: Throwable) {
                if (reportErrors) ErrorReporter.report(e)
                callback(co.RecommendProductRepo.emptyRecommendWrapper())
            }
        }
    }
}
