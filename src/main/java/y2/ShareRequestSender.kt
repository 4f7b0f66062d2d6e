package y2

import api.continuation.ApiServiceHolder
import retrofit2.http.Body
import retrofit2.http.POST

/** Asks the shop's link service for the short link of a shared page. */
object ShareRequestSender {
    class ShortLinkReply(val returnCode: String?, val message: String?, val data: String?)

    interface ShortLinkService {
        @POST("api/shortlink")
        suspend fun create(@Body request: ShareRequest): ShortLinkReply
    }

    /** The short link; the service's message when it gives none. */
    suspend fun send(request: ShareRequest): String {
        val reply = ApiServiceHolder.create(ShortLinkService::class.java).create(request)
        return reply.data ?: throw IllegalStateException(reply.message ?: "no short link")
    }
}
