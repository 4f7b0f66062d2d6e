/*
 * Exposes the password-change call on ApiServiceHolder's shared Retrofit, which rewrites the host
 * and adds the member token.
 */
package api.continuation

import com.torlanix.data.model.ReturnCodeData
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The member-account calls of the shop's web API.
 */
object LoginApiProvider {
    interface LoginApiService {
        /**
         * Form fields: Retrofit drops a null loginHash or password, and a failed status returns
         * normally rather than throwing.
         */
        @FormUrlEncoded
        @POST("api/member/password/change")
        suspend fun changeTorlaNixMemberPassword(
            @Field("loginHash") loginHash: String?,
            @Field("password") password: String?,
            @Query("shopId") shopId: Int,
        ): Response<ReturnCodeData>
    }

    fun getService(): LoginApiService = ApiServiceHolder.create(LoginApiService::class.java)
}
