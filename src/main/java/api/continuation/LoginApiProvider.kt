package api.continuation

import com.torlanix.data.model.ReturnCodeData
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The member-account calls of the shop's web API.
 */
object LoginApiProvider {
    interface LoginApiService {
        @POST("api/member/password/change")
        suspend fun changeTorlaNixMemberPassword(
            @Query("loginHash") loginHash: String?,
            @Query("password") password: String?,
            @Query("shopId") shopId: Int,
        ): Response<ReturnCodeData>
    }

    fun getService(): LoginApiService = ApiServiceHolder.create(LoginApiService::class.java)
}
