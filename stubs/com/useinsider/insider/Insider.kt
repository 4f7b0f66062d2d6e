/*
 * Stand-in for the Insider SDK, which Maven Central does not serve: a smart recommendation is asked
 * of the backend stand-in (GET api/thirdparty/insider/recommendations) on a background thread, and
 * its answer handed to the callback with the HTTP status and message.
 */
package com.useinsider.insider

import config.AppConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** A product as the SDK knows it. */
class InsiderProduct(val id: String, val name: String, val taxonomy: Array<String>, val imageUrl: String?, val price: Double, val currency: String)

class RecommendationEngine {
    /** Told a smart recommendation's answer. */
    fun interface SmartRecommendation {
        fun loadRecommendationData(recommendation: JSONObject, statusCode: Int, message: String)
    }
}

class Insider private constructor() {
    fun createNewProduct(id: String, name: String, taxonomy: Array<String>, imageUrl: String?, price: Double, currency: String) =
        InsiderProduct(id, name, taxonomy, imageUrl, price, currency)

    fun getSmartRecommendationWithProduct(product: InsiderProduct, recommendationId: Int, locale: String, callback: RecommendationEngine.SmartRecommendation) =
        request("recommendationId=$recommendationId&productId=${product.id}", callback)

    fun getSmartRecommendation(recommendationId: Int, locale: String, currency: String, callback: RecommendationEngine.SmartRecommendation) =
        request("recommendationId=$recommendationId", callback)

    private fun request(query: String, callback: RecommendationEngine.SmartRecommendation) {
        thread {
            // A failed request never answers; the caller's timeout covers it.
            runCatching {
                val connection = URL("${AppConfig.apiHost}api/thirdparty/insider/recommendations?shopId=${AppConfig.getShopId()}&$query").openConnection() as HttpURLConnection
                val body = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                callback.loadRecommendationData(JSONObject(body), connection.responseCode, connection.responseMessage.orEmpty())
            }
        }
    }

    companion object {
        @JvmField
        val Instance = Insider()
    }
}
