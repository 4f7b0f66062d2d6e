/*
 * Fetches the member's complex and basic info through a Retrofit service. Each result comes back
 * as a cold flow that emits one value.
 */
package membercard

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.MemberInfoDataRoot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.http.GET
import retrofit2.http.Query

/** The member's data the CMS member-card block shows, each call as a one-value flow. */
class MemberCardRepository {
    interface Service {
        @GET("api/member/complexInfo")
        suspend fun getComplexMemberInfo(
            @Query("shopId") shopId: Int,
            @Query("siteMode") siteMode: String,
            @Query("isJoinMember") isJoinMember: Boolean,
        ): ComplexMemberInfoRoot

        @GET("api/member/basicInfo")
        suspend fun getMemberInfo(@Query("shopId") shopId: Int): MemberInfoDataRoot
    }

    /**
     * The service is created on the first call that needs it, and later calls reuse it.
     */
    private val service by lazy { ApiServiceHolder.create(Service::class.java) }

    /**
     * The request runs only when the flow is collected, once per collection, and a failing call
     * throws into the collector.
     */
    fun getComplexMemberInfo(shopId: Int, siteMode: String, isJoinMember: Boolean): Flow<ComplexMemberInfoRoot> =
        flow { emit(service.getComplexMemberInfo(shopId, siteMode, isJoinMember)) }

    fun getMemberInfo(shopId: Int): Flow<MemberInfoDataRoot> = flow { emit(service.getMemberInfo(shopId)) }
}
