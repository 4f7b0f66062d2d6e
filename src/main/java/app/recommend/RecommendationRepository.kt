/*
 * Wraps the QG recommendation SDK's callback requests in suspend functions that resume once, with
 * either a parsed result or an empty one. Each fetch reads one placement from recommendationConfig
 * to get a source id and item count, builds JSON parameters, and issues the SDK request inside
 * requestRecommendation. That helper races the SDK callback against a 15 s timer, so the waiting
 * coroutine always resumes exactly once. Responses are converted by parseRecommendationResponse,
 * which uses Gson, into a ThirdPartyResponseWrapper. The SDK client is created on the first
 * request rather than when the repository is constructed.
 */
package app.recommend

import android.content.Context
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.AppierRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.quantumgraph.sdk.CompletionHandler
import com.quantumgraph.sdk.QG
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.helper.LoginHelper
import org.json.JSONArray
import org.json.JSONObject
import app.listeners.GuidPrefsStore
import recommend.RecommendProductWrapper
import recommend.ThirdPartyResponseWrapper
import co.RecommendProductRepo
import co.RecommendationService
import session.SessionStore
import userid.UserIdType
import kotlin.coroutines.resume
import java.util.concurrent.atomic.AtomicBoolean

class RecommendationRepository(
        context: Context
) : RecommendProductRepo(context), RecommendationService {

    /**
     * Lazy, so QG.getInstance runs on the first getClientInstance call and every later call reuses
     * that same client.
     */
    private val clientLazy = lazy { QG.getInstance(context) }

    fun getClientInstance(): QG = clientLazy.value

    override suspend fun fetchSearchResultRecommendations(): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val config = recommendationConfig.data?.page?.searchResultPage?.placement
            // A missing placement at any level falls back to an empty source id and 40 items, and
            // the request is still sent.
            val rec = config?.recommendationA
            val sourceId = rec?.sourceInfo?.sourceId ?: ""
            val quantity = rec?.sourceInfo?.quantity ?: 40

            requestRecommendation(
                requestBlock = { callback ->
                    val params = buildBaseParams(quantity)
                    val result = object : CompletionHandler {
                        override fun onSuccess(response: JSONObject, recommProductId: String?) {
                            // Model id and source are passed empty, so the parsed wrapper's title
                            // is empty for this fetch.
                            callback(response, recommProductId.orEmpty(), "", "")
                        }
                    }
                    getClientInstance().getRecommendationWithScenarioId(sourceId, params, result)
                },
                onSuccess = { cont.resume(it) },
                onTimeout = { cont.resume(emptyRecommendWrapper()) }
            )
        }

    /**
     * The keyword becomes a category filter in the request parameters; the placement read here is
     * telreMex recommendationA.
     */
    override suspend fun fetchTelreMexRecommendations(keyword: String): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val config = recommendationConfig
                .data?.page?.telreMex?.placement
                ?.recommendationA
            val sourceId = config?.sourceInfo?.sourceId ?: ""
            val quantity = config?.sourceInfo?.quantity ?: 40

            requestRecommendation(
                requestBlock = { callback ->
                    val params = buildCategoryParams(quantity, keyword)
                    val result = object : CompletionHandler {
                        override fun onSuccess(response: JSONObject, recommProductId: String?) {
                            callback(response, recommProductId.orEmpty(), "", "")
                        }
                    }
                    getClientInstance().getRecommendationWithScenarioId(sourceId, params, result)
                },
                onSuccess = { cont.resume(it) },
                onTimeout = { cont.resume(emptyRecommendWrapper()) }
            )
        }

    /**
     * Same as the A variant but reads recommendationB and sends no keyword filter.
     */
    override suspend fun fetchTelreMexRecommendationsB(): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val config = recommendationConfig.data?.page?.telreMex?.placement?.recommendationB
            val quantity = config?.sourceInfo?.quantity ?: 40
            val sourceId = config?.sourceInfo?.sourceId ?: ""

            requestRecommendation(
                requestBlock = { callback ->
                    val params = buildBaseParams(quantity)
                    val result = object : CompletionHandler {
                        override fun onSuccess(response: JSONObject, recommProductId: String?) {
                            callback(response, recommProductId.orEmpty(), "", "")
                        }
                    }
                    getClientInstance().getRecommendationWithScenarioId(sourceId, params, result)
                },
                onSuccess = { cont.resume(it) },
                onTimeout = { cont.resume(emptyRecommendWrapper()) }
            )
        }

    /**
     * The only fetch that also sends the sale page id, as text, to the SDK so the recommendation
     * relates to that product.
     */
    override suspend fun fetchProductPageRecommendations(salePageWrapper: SalePageWrapper): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val config = recommendationConfig.data?.page?.productPage?.placement?.recommendationA
            val quantity = config?.sourceInfo?.quantity ?: 40
            val sourceId = config?.sourceInfo?.sourceId ?: ""

            requestRecommendation(
                requestBlock = { callback ->
                    val params = buildBaseParams(quantity)
                    val result = object : CompletionHandler {
                        override fun onSuccess(response: JSONObject, recommProductId: String?) {
                            callback(response, recommProductId.orEmpty(), "", "")
                        }
                    }
                    getClientInstance().getRecommendationWithScenarioId(
                        sourceId,
                        salePageWrapper.salePageId.toString(),
                        params,
                        result
                    )
                },
                onSuccess = { cont.resume(it) },
                onTimeout = { cont.resume(emptyRecommendWrapper()) }
            )
        }

    /**
     * Makes no SDK request and never waits for the timeout.
     */
    override suspend fun fetchEmptyRecommendations(): RecommendProductWrapper =
        emptyRecommendWrapper()

    /**
     * requestBlock gets a callback to pass to the SDK's completion handler, and onSuccess and
     * onTimeout together run at most once per request. Callers resume their continuation from
     * these, and resuming a continuation twice would throw.
     */
    private fun requestRecommendation(
        requestBlock: (callback: (response: JSONObject, recommProductId: String, modelId: String, source: String) -> Unit) -> Unit,
        onSuccess: (RecommendProductWrapper) -> Unit,
        onTimeout: () -> Unit
    ) {
        // Whichever comes first, the response or the 15 s timeout, wins. A response arriving after
        // the timeout is dropped, and the timeout does nothing once a response has been handled.
        // The SDK answers on its own thread, so the two settle the request atomically.
        val settled = AtomicBoolean(false)

        // The callback is handed to requestBlock before the timer starts, so the SDK request is
        // already in flight when the 15 s countdown begins.
        requestBlock { response, recommProductId, modelId, source ->
            if (settled.compareAndSet(false, true)) {
                onSuccess(
                    RecommendProductWrapper(requestedRecommendation = parseRecommendationResponse(
                        response,
                        recommProductId,
                        source
                    ))
                )
            }
        }

        // Falls back to an empty result when no response has arrived in time.
        CoroutineScope(Dispatchers.Default).launch {
            // The timer is not cancelled when a response wins; it still wakes after 15 s, and the
            // failing compareAndSet then makes it a no-op.
            delay(15_000L)
            if (settled.compareAndSet(false, true)) {
                onTimeout()
            }
        }
    }

    /**
     * user_id is added only for a logged-in user; a guest request carries just num.
     */
    private fun buildBaseParams(quantity: Int?): JSONObject =
        JSONObject().apply {
            if (LoginHelper.isLogin()) {
                // The session's id type picks which identifier is sent: the stored member code or
                // the configured outer id.
                val userIdType = SessionStore.getConfig()?.getUserIdType()
                put(
                    "user_id",
                    when (UserIdType.from(userIdType)) {
                        UserIdType.MemberCode -> GuidPrefsStore().userCode
                        UserIdType.OuterId -> AppConfig.getOuterId()
                    }
                )
            }
            // The 40 default only applies to a null quantity, so it matches the fallback used by
            // the fetch methods.
            put(
                "num",
                quantity ?: 40
            )
        }

    /**
     * For keyword "shoes" the filter is {version:2, filterRule:{operator:OR,
     * ruleList:[{operator:AND, conditionList:[{key:category, value:["[shoes]"],
     * operator:contains}]}]}}, with the keyword wrapped in brackets inside the string. It is then
     * nested under "filter" beside user_id and num.
     */
    private fun buildCategoryParams(quantity: Int?, keyword: String): JSONObject =
        JSONObject().apply {
            put("version", 2)
            put("filterRule", JSONObject().apply {
                put("operator", "OR")
                put("ruleList", JSONArray().put(JSONObject().apply {
                    put("operator", "AND")
                    put("conditionList", JSONArray().put(JSONObject().apply {
                        put("key", "category")
                        put("value", JSONArray().put("[$keyword]"))
                        put("operator", "contains")
                    }))
                }))
            })
        }.let { filter ->
            buildBaseParams(quantity).apply { put("filter", filter) }
        }

    /**
     * Any parse failure returns a default wrapper instead of throwing, so a malformed response
     * looks the same as an empty one to callers.
     */
    internal fun parseRecommendationResponse(
        json: JSONObject,
        recommProductId: String,
        source: String
    ): ThirdPartyResponseWrapper {
        return try {
            val response = Gson().fromJson(
                json.toString(),
                AppierRecommendResponse::class.java
            )
            ThirdPartyResponseWrapper(
                title = source,
                recommendationId = recommProductId,
                productIds = response.items?.mapNotNull { it.productId } ?: emptyList(),
                customInfo = mapOf(
                    "recId" to (response.recId ?: ""),
                    "modelId" to (response.modelId ?: "")
                ),
            )
        } catch (e: Exception) {
            ThirdPartyResponseWrapper()
        }
    }

    /**
     * Lets code without an instance method call parse through a given repository. It passes the
     * scenario id as the recommendation id, then replaces the empty title with the one supplied.
     */
    companion object {
        /** The QG answer's ids and tracking, [title] as the recommendation's title. */
        internal fun parseRecommendationResponse(repo: RecommendationRepository, json: JSONObject, scenarioId: String, title: String): ThirdPartyResponseWrapper =
            repo.parseRecommendationResponse(json, scenarioId, "").copy(title = title)
    }
}
