/*
 * Fetches a page of the member's coupons over ApiServiceHolder's Retrofit. The suspend wrapper
 * turns the id list into one comma-joined query value and unwraps the reply with toResult.
 */
package api.continuation

import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCouponListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The member's coupons (the web API's member coupon list). */
object MemberCouponApi {
    interface Service {
        /**
         * Every filter goes in the query string; the non-String types are sent as their toString()
         * text.
         */
        @GET("api/member/coupons")
        suspend fun getMemberCoupons(
            @Query("pageSize") pageSize: Int,
            @Query("pageNumber") pageNumber: Int,
            @Query("status") status: Int,
            @Query("verificationType") verificationType: Int,
            @Query("couponType") couponType: CouponType,
            @Query("actType") actType: Int,
            @Query("channel") channel: CouponChannel,
            @Query("filterType") filterType: Int,
            @Query("sort") sort: CouponSort,
            @Query("couponIds") couponIds: String,
        ): Response<MemberCouponListResponse>
    }

    /**
     * Makes a new service proxy on each call. For example, couponIds [12, 34] is sent as "12,34".
     * A non-2xx reply or an empty body throws HttpException.
     */
    suspend fun getMemberCoupons(
        pageSize: Int,
        pageNumber: Int,
        status: Int,
        verificationType: Int,
        couponType: CouponType,
        actType: Int,
        channel: CouponChannel,
        filterType: Int,
        sort: CouponSort,
        couponIds: List<Long>,
    ): MemberCouponListResponse = ApiServiceHolder.create(Service::class.java).getMemberCoupons(
        pageSize, pageNumber, status, verificationType, couponType, actType, channel, filterType, sort,
        couponIds.joinToString(","),
    ).toResult()
}
