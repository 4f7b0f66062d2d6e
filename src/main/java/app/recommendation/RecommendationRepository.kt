/*
 * Supplies product recommendations for several app screens by asking the Insider SDK's
 * smart-recommendation API and turning its JSON reply into a RecommendProductWrapper. Each public
 * getter suspends the caller and reads a numeric source id for its page from recommendationConfig.
 * It then hands runRecommendationFlow a fetch lambda that starts the SDK request, plus resume and
 * fallback lambdas that complete the suspended call. runRecommendationFlow races the SDK callback
 * against a 2000 ms timer so that only the first of them resumes the caller. The callback path
 * passes the raw JSON through buildRecommendationPayload to pull out a title, the source id and
 * the product ids.
 */
package app.recommendation

import app.account.AccountConfig
import app.listeners.GuidPrefsStore
import android.content.Context
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.InsiderRecommendDetailOffResponse
import com.torlanix.data.model.recommendprodcut.InsiderRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.useinsider.insider.Insider
import com.useinsider.insider.RecommendationEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import recommend.RecommendProductWrapper
import recommend.ThirdPartyResponseWrapper
import co.RecommendProductRepo
import co.RecommendationService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class RecommendationRepository(context: Context) : RecommendProductRepo(context),
    RecommendationService {
    /**
     * Built on first use, so the AccountConfig is only created once the accountId getter is read.
     */
    private val accountConfig: AccountConfig by lazy { AccountConfig(context) }

    override suspend fun getFallbackRecommendations(): RecommendProductWrapper {
        // Makes no SDK request; it returns the same wrapper that every other getter resumes with
        // when its request times out.
        return createUndownloadableWrapper()
    }

    override suspend fun getProductPageRecommendations(productItem: SalePageWrapper): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            fun returnUndownloadable() {
                // Only called from the fallback lambda, which runRecommendationFlow runs just when
                // the 2000 ms timer wins the race.
                continuation.resume(createUndownloadableWrapper())
            }
            val insider = Insider.Instance

            // The category goes in as a one-element array, and the image URL is null when
            // mainImageList is empty.
            val newProduct = insider.createNewProduct(
                productItem.salePageId.toString(),
                productItem.title,
                arrayOf(productItem.shopCategoryId.toString()),
                productItem.mainImageList.firstOrNull()?.PicUrl,
                productItem.price.toDouble(),
                accountId
            )
            // Any null link in this chain, or a sourceId that is not an integer, yields 0; for
            // example "17" gives 17 and "abc" gives 0. The same id is passed to the SDK request
            // and is later echoed as recommendationId.
            val productPageRecommendationSourceId = recommendationConfig.data
                ?.page
                ?.productPage
                ?.placement
                ?.recommendationA
                ?.sourceInfo
                ?.sourceId
                ?.toIntOrNull() ?: 0

            // The SDK callback ignores its middle argument and forwards the source id used for the
            // request, so the payload carries the id that was asked for.
            runRecommendationFlow(
                fetch = { onRequestFinished ->
                    insider.getSmartRecommendationWithProduct(
                        newProduct,
                        productPageRecommendationSourceId,
                        deviceId,
                        RecommendationEngine.SmartRecommendation { recommendation, _, message ->
                            onRequestFinished(recommendation, productPageRecommendationSourceId, message)
                        }
                    )
                },
                resume = { requestedWrapper ->
                    continuation.resume(requestedWrapper)
                },
                fallback = {
                    returnUndownloadable()
                }
            )
        }
    }

    /**
     * Follows the same flow as the product page but without a product, reading its source id from
     * the searchPage branch of the config.
     */
    override suspend fun getSearchRecommendations(): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            fun returnUndownloadable() {
                continuation.resume(createUndownloadableWrapper())
            }

            val insider = Insider.Instance

            val searchPageRecommendationSourceId = recommendationConfig.data
                ?.page
                ?.searchPage
                ?.placement
                ?.recommendationA
                ?.sourceInfo
                ?.sourceId
                ?.toIntOrNull() ?: 0

            runRecommendationFlow(
                fetch = { onRequestFinished ->
                    insider.getSmartRecommendation(
                        searchPageRecommendationSourceId,
                        deviceId,
                        accountId,
                        RecommendationEngine.SmartRecommendation { recommendation, _, message ->
                            onRequestFinished(recommendation, searchPageRecommendationSourceId, message)
                        }
                    )
                },
                resume = { requestedWrapper ->
                    continuation.resume(requestedWrapper)
                },
                fallback = {
                    returnUndownloadable()
                }
            )
        }
    }

    /**
     * telreMexId is not used here, so every call asks for the same telreMex placement id.
     */
    override suspend fun getTelreMexRecommendations(telreMexId: String): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            fun returnUndownloadable() {
                continuation.resume(createUndownloadableWrapper())
            }

            val insider = Insider.Instance

            val telreMexPageRecommendationSourceId = recommendationConfig.data
                ?.page
                ?.telreMex
                ?.placement
                ?.recommendationA
                ?.sourceInfo
                ?.sourceId
                ?.toIntOrNull() ?: 0

            runRecommendationFlow(
                fetch = { onRequestFinished ->
                    insider.getSmartRecommendation(
                        telreMexPageRecommendationSourceId,
                        deviceId,
                        accountId,
                        RecommendationEngine.SmartRecommendation { recommendation, _, message ->
                            onRequestFinished(recommendation, telreMexPageRecommendationSourceId, message)
                        }
                    )
                },
                resume = { requestedWrapper ->
                    continuation.resume(requestedWrapper)
                },
                fallback = {
                    returnUndownloadable()
                }
            )
        }
    }

    /**
     * Identical to the search flow except that the source id comes from the searchResultPage
     * branch.
     */
    override suspend fun getSearchResultRecommendations(): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            fun returnUndownloadable() {
                continuation.resume(createUndownloadableWrapper())
            }

            val insider = Insider.Instance

            val searchResultPageRecommendationSourceId = recommendationConfig.data
                ?.page
                ?.searchResultPage
                ?.placement
                ?.recommendationA
                ?.sourceInfo
                ?.sourceId
                ?.toIntOrNull() ?: 0

            runRecommendationFlow(
                fetch = { onRequestFinished ->
                    insider.getSmartRecommendation(
                        searchResultPageRecommendationSourceId,
                        deviceId,
                        accountId,
                        RecommendationEngine.SmartRecommendation { recommendation, _, message ->
                            onRequestFinished(recommendation, searchResultPageRecommendationSourceId, message)
                        }
                    )
                },
                resume = { requestedWrapper ->
                    continuation.resume(requestedWrapper)
                },
                fallback = {
                    returnUndownloadable()
                }
            )
        }
    }

    /**
     * Creates a fresh GuidPrefsStore on every read, so each request takes whatever guid the store
     * holds at that moment.
     */
    private val deviceId: String
        get() = GuidPrefsStore().guid

    private val accountId: String
        get() = accountConfig.getAccountId()

    /**
     * Returns an empty ThirdPartyResponseWrapper whenever the reply has no usable data or fails to
     * parse, so callers always receive a wrapper and never an exception.
     */
    private fun buildRecommendationPayload(
        recommendation: JSONObject,
        sourceId: Int
    ): ThirdPartyResponseWrapper {
        return try {
            // A reply without a "data" array, or with a value there that is not an array, ends
            // here.
            val dataArray: JSONArray = recommendation.optJSONArray("data")
                ?: return ThirdPartyResponseWrapper()

            if (dataArray.length() <= 0) {
                return ThirdPartyResponseWrapper()
            }

            // Detailed responses carry objects, the detail-off form only plain ids
            val isSmartRecommendation = dataArray.opt(0) is JSONObject

            val converted: Pair<String, List<String>> =
                try {
                    val ctx = context

                    val searchParameters: Pair<String, List<String>> = if (isSmartRecommendation) {
                        val gson = Gson()
                        // The JSONObject is turned back into text so Gson can map it onto the
                        // typed response class.
                        val jsonObject = gson.fromJson(
                            recommendation.toString(),
                            InsiderRecommendResponse::class.java
                        )

                        // Only the first key of strategyType decides the title; a null map or an
                        // empty one passes null to parseStrategy.
                        val strategyKey = jsonObject.strategyType?.keys?.firstOrNull()
                        val title = RecommendStrategy.getTitle(RecommendStrategy.parseStrategy(strategyKey), ctx)

                        // Items with no itemId are dropped, so data [{"itemId":"12"},{}] yields
                        // ["12"].
                        val productIds = jsonObject.data?.mapNotNull { it.itemId }.orEmpty()
                        title to productIds
                    } else {
                        val gson = Gson()
                        val jsonObject = gson.fromJson(
                            recommendation.toString(),
                            InsiderRecommendDetailOffResponse::class.java
                        )

                        val strategyKey = jsonObject.strategyType?.keys?.firstOrNull()
                        val title = RecommendStrategy.getTitle(RecommendStrategy.parseStrategy(strategyKey), ctx)

                        // In the detail-off form the ids are the array elements themselves, and
                        // nulls are removed.
                        val productIds = jsonObject.data?.mapNotNull { it }.orEmpty()
                        title to productIds
                    }

                    searchParameters
                } catch (error: Exception) {
                    // A parse failure here skips the outer wrapper construction and returns an
                    // empty result straight away.
                    return ThirdPartyResponseWrapper()
                }

            // The source id becomes a string here, so a missing config id appears as "0".
            ThirdPartyResponseWrapper(
                title = converted.first,
                recommendationId = sourceId.toString(),
                productIds = converted.second
            )
        } catch (error: Exception) {
            ThirdPartyResponseWrapper()
        }
    }

    /**
     * fetch receives a callback to call with the SDK reply, resume delivers a built wrapper, and
     * fallback handles the timeout. The flow itself returns at once, and the outcome arrives later
     * through one of those two lambdas.
     */
    private fun runRecommendationFlow(
        fetch: ((JSONObject, Int, String) -> Unit) -> Unit,
        resume: (RecommendProductWrapper) -> Unit,
        fallback: () -> Unit
    ) {
        val recommendDetailOff = Ref.BooleanRef()
        val responseReceived = Ref.BooleanRef()
        // Only the side that settles the flow first may resume the caller.
        val settled = AtomicBoolean(false)

        // The callback may arrive on an SDK thread while the timer runs on Dispatchers.Default, so
        // the decision to resume goes through the atomic flag.
        fetch { recommendation, sourceId, _ ->
            responseReceived.element = true
            // A reply that arrives after the timeout fails compareAndSet and is dropped, and so is
            // any repeated callback once the first one has resumed.
            if (recommendDetailOff.element.not() && settled.compareAndSet(false, true)) {
                val payload = buildRecommendationPayload(
                    recommendation = recommendation,
                    sourceId = sourceId
                )
                resume(RecommendProductWrapper(requestedRecommendation = payload))
            }
        }

        // Falls back when no response has arrived in time
        CoroutineScope(Dispatchers.Default).launch {
            // This 2000 ms wait is the longest a caller waits before the fallback wrapper is
            // returned.
            delay(2000)
            // When the reply came first, settled is already true and this block does nothing.
            if (responseReceived.element.not() && settled.compareAndSet(false, true)) {
                recommendDetailOff.element = true
                fallback()
            }
            // Marks the flow as finished in either case, so a late reply only updates the flags
            // and never resumes the caller.
            responseReceived.element = true
        }
    }
}
