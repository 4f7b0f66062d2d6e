package facebook

import config.AppConfig
import io.reactivex.Flowable
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The social Graph API calls the app makes. Its base URL lies under the app's backend
 * ([AppConfig.apiHost] + "graph/"), so the setting that points the app at its backend points these
 * calls there too.
 */
class FacebookApi private constructor() {
    interface Service {
        /** A post's attachments (its photos) as JSON text. */
        fun getFBPhotos(id: String?, token: String?): Flowable<String>
    }

    private val client = OkHttpClient()

    @JvmField
    val service: Service = object : Service {
        override fun getFBPhotos(id: String?, token: String?): Flowable<String> = Flowable.fromCallable {
            val url = (AppConfig.apiHost + "graph/$id/attachments").toHttpUrl().newBuilder().addQueryParameter("access_token", token).build()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw java.io.IOException("Graph API ${response.code}: $body")
                body
            }
        }
    }

    companion object {
        @JvmField
        val instance = FacebookApi()
    }
}
