package f2

import api.continuation.ApiServiceHolder
import retrofit2.http.POST
import retrofit2.http.Query

/** The member's back-in-stock alerts at the shop's backend: add, update (with the e-mail to notify) and delete. */
class BackInStockRepository {
    class Reply(val returnCode: String?, val message: String?, val data: String?)

    interface Service {
        @POST("api/backInStock/add")
        suspend fun add(@Query("salePageId") salePageId: String, @Query("skuId") skuId: String): Reply

        @POST("api/backInStock/update")
        suspend fun update(@Query("salePageId") salePageId: String, @Query("skuId") skuId: String, @Query("email") email: String?): Reply

        @POST("api/backInStock/delete")
        suspend fun delete(@Query("memberCode") memberCode: String, @Query("salePageId") salePageId: String, @Query("skuId") skuId: String): Reply
    }

    private val service get() = ApiServiceHolder.create(Service::class.java)

    /** The backend's result ("success" when done), or its message. */
    suspend fun addBackInStock(salePageId: String, skuId: String): String = service.add(salePageId, skuId).result()

    suspend fun updateBackInStock(salePageId: String, skuId: String, email: String?): String =
        service.update(salePageId, skuId, email).result()

    suspend fun deleteBackInStock(memberCode: String, salePageId: String, skuId: String): String =
        service.delete(memberCode, salePageId, skuId).result()

    private fun Reply.result(): String = data ?: message.orEmpty()
}
