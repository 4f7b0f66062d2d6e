/*
 * Stand-in for the QG (Appier) recommendation SDK, which Maven Central does not serve: a
 * scenario's recommendation is asked of the backend stand-in (POST api/thirdparty/qg/recommendations,
 * the SDK's parameters as the body) on a background thread, and its answer handed to the handler.
 */
package com.quantumgraph.sdk

import android.content.Context
import config.AppConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** Told the answer of a recommendation request: its JSON and the recommendation's id. */
interface CompletionHandler {
    fun onSuccess(response: JSONObject, recommProductId: String?)
}

class QG private constructor() {
    fun getRecommendationWithScenarioId(scenarioId: String, params: JSONObject, handler: CompletionHandler) =
        request(scenarioId, null, params, handler)

    /** The scenario's recommendation around one product. */
    fun getRecommendationWithScenarioId(scenarioId: String, productId: String, params: JSONObject, handler: CompletionHandler) =
        request(scenarioId, productId, params, handler)

    private fun request(scenarioId: String, productId: String?, params: JSONObject, handler: CompletionHandler) {
        val query = "shopId=${AppConfig.getShopId()}&scenarioId=${URLEncoder.encode(scenarioId, "UTF-8")}" +
            (productId?.let { "&productId=$it" } ?: "")
        thread {
            // A failed request never answers, as the SDK does on no network; the caller's timeout covers it.
            runCatching {
                val connection = URL("${AppConfig.apiHost}api/thirdparty/qg/recommendations?$query").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(params.toString().toByteArray()) }
                val body = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                handler.onSuccess(JSONObject(body), scenarioId)
            }
        }
    }

    companion object {
        private val instance = QG()

        @JvmStatic
        fun getInstance(context: Context): QG = instance
    }
}
