package shareurl

import api.continuation.ApiServiceHolder
import retrofit2.http.GET
import retrofit2.http.Query

/** A long link to shorten. */
class ShareRequest(val url: String)

/** The shop's short-link call: the short link of a request's long link. */
object ShareRequestSender {
    class ShortLink(val returnCode: String? = null, val data: String? = null)

    interface Service {
        @GET("api/share/shortLink")
        suspend fun shorten(@Query("url") url: String): ShortLink
    }

    private val service by lazy { ApiServiceHolder.create(Service::class.java) }

    suspend fun send(request: ShareRequest): String = service.shorten(request.url).data.orEmpty()
}
