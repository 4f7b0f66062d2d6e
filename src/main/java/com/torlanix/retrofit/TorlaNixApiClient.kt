/*
 * Gathers the shop's Retrofit service interfaces for login, third-party accounts, member settings,
 * layouts, start-up, coupons, stores and promotions, each call given as an HTTP method annotation,
 * a path relative to the client's base URL and query or body parameters, and each returning an
 * RxJava Flowable. The first touch of the object builds each of the nine interfaces once through
 * ApiServiceHolder.create, in declaration order, and keeps them in fields that Java code reads as
 * statics through @JvmField. Two extra names point at the same coupon service instance. queryCdn
 * wraps a suspending GraphQL CDN query for Rx callers: fromCallable waits for a subscription, then
 * runBlocking holds the subscribing thread until the query returns, emitting one response or the
 * thrown error.
 */
package com.torlanix.retrofit

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.data.model.appinfo.AnnouncementRoot
import com.torlanix.data.model.appinfo.AppInfoRoot
import com.torlanix.data.model.appinfo.BooleanRoot
import com.torlanix.data.model.appinfo.FirstDownloadCouponRoot
import com.torlanix.data.model.appinfo.ForceLogoutRoot
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.popupad.PopupAdRoot
import hl.EmployeeReferralCodeRoot
import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's Rx (Flowable) web API clients.
 */
object TorlaNixApiClient {
    /**
     * Lets Java callers write TorlaNixApiClient.instance; since it is declared first, it is set
     * before any service field below is built.
     */
    @JvmField
    val instance: TorlaNixApiClient = this

    /** A GraphQL query through the CDN clients, as a one-answer Flowable. */
    fun <D : com.apollographql.apollo.api.Operation.Data> queryCdn(
        query: com.apollographql.apollo.api.Query<D, Any, out com.apollographql.apollo.api.Operation.Variables>,
    ): io.reactivex.Flowable<com.apollographql.apollo.api.Response<D>> =
        io.reactivex.Flowable.fromCallable { kotlinx.coroutines.runBlocking { graphql.graphQlCdnQuery(query) } }

    /** Member login and registration. */
    interface LoginService {
        /**
         * A single query pair: getPhoneDialVerifyStatus("x") requests
         * api/member/phoneDialVerifyStatus?type=x against the base URL.
         */
        @GET("api/member/phoneDialVerifyStatus")
        fun getPhoneDialVerifyStatus(@Query("type") type: String): Flowable<LoginReturnCode>

        /**
         * All seven values are non-null Strings, each sent as its own URL-encoded query pair, so a
         * Kotlin caller cannot leave one out.
         */
        @GET("api/member/registerStatus")
        fun getTorlaNixMemberRegisterStatus(
            @Query("requestType") requestType: String,
            @Query("cellPhone") cellPhone: String,
            @Query("alias") alias: String,
            @Query("authMode") authMode: String,
            @Query("platform") platform: String,
            @Query("device") device: String,
            @Query("token") token: String,
        ): Flowable<LoginReturnCode>

        @POST("api/member/registerRequest")
        fun createTorlaNixMemberRegisterRequest(
            @Query("countryCode") countryCode: String,
            @Query("countryId") countryId: Int,
            @Query("cellPhone") cellPhone: String,
            @Query("requestType") requestType: String,
            @Query("token") token: String,
        ): Flowable<LoginReturnCode>

        /**
         * The same query-only POST shape as the register request, plus platform and device; the
         * parameter order differs from it, which matters to positional callers but not to the URL,
         * since pairs are named.
         */
        @POST("api/member/resetPasswordRequest")
        fun createTorlaNixMemberResetPasswordRequest(
            @Query("cellPhone") cellPhone: String,
            @Query("countryId") countryId: Int,
            @Query("countryCode") countryCode: String,
            @Query("requestType") requestType: String,
            @Query("platform") platform: String,
            @Query("device") device: String,
            @Query("token") token: String,
        ): Flowable<LoginReturnCode>

        /**
         * Takes a numeric sale page id, unlike getSalePageV2Info, which takes a String id.
         */
        @GET("api/salepage/isGift")
        fun getIsGiftSalePage(@Query("salePageId") salePageId: Int): Flowable<com.torlanix.data.model.promotion.FreeGiftSalePage>
    }

    /** The shop's own (third-party) accounts. */
    interface ThirdPartyService {
        /**
         * Int parameters are sent as decimal text, so shopId 12 becomes shopId=12 in the URL.
         */
        @GET("api/thirdparty/registerStatus")
        fun getThirdpartyMemberRegisterStatusWithToken(
            @Query("shopId") shopId: Int,
            @Query("token") token: String,
            @Query("platform") platform: String,
            @Query("device") device: String,
            @Query("apiKey") apiKey: String,
        ): Flowable<LoginThirdPartyReturnCode>

        @GET("api/thirdparty/authInfo")
        fun getShopThirdpartyAuthInfo(
            @Query("shopId") shopId: Int,
            @Query("device") device: String,
            @Query("scheme") scheme: String,
        ): Flowable<ThirdPartyAuthInfoRoot>

        @GET("api/thirdparty/staticSetting")
        fun getShopStaticSetting(@Query("shopId") shopId: Int): Flowable<shopsetting.ShopStaticSetting>
    }

    /** The shop's member settings. */
    interface MemberService {
        /**
         * Returns the raw ResponseBody without conversion; the caller reads and parses it and must
         * close it to release the connection.
         */
        @GET("api/member/registrationSettingToggle")
        fun getRegistrationSettingToggle(@Query("shopId") shopId: Int): Flowable<ResponseBody>
    }

    /** The shop's layout templates (banners). */
    interface LayoutService {
        /**
         * Example: getLayoutTemplateData(12, "top") requests
         * api/layout/template?shopId=12&code=top and answers with a list of templates.
         */
        @GET("api/layout/template")
        fun getLayoutTemplateData(@Query("shopId") shopId: Int, @Query("code") code: String): Flowable<ArrayList<LayoutTemplateData>>
    }

    /** The main screen's start-up calls. */
    interface MainService {
        /**
         * Every call in this interface takes shopId; insertReferee alone also takes a second
         * value, the code.
         */
        @GET("api/app/announcement")
        fun getAnnouncementEvent(@Query("shopId") shopId: Int): Flowable<AnnouncementRoot>

        @GET("api/app/info")
        fun getAppInfo(@Query("shopId") shopId: Int): Flowable<AppInfoRoot>

        @GET("api/member/forceLogout")
        fun getForceLogout(@Query("shopId") shopId: Int): Flowable<ForceLogoutRoot>

        @GET("api/app/loginPrompt")
        fun getLoginPrompt(@Query("shopId") shopId: Int): Flowable<BooleanRoot>

        @GET("api/coupon/firstDownload")
        fun getFirstDownloadCoupons(@Query("shopId") shopId: Int): Flowable<FirstDownloadCouponRoot>

        @GET("api/member/vipDisplaySettings")
        fun getVipMemberDisplaySettings(@Query("shopId") shopId: Int): Flowable<VIPMemberDisplaySettings>

        @GET("api/member/employeeReferralCode")
        fun getEmployeeReferralCode(@Query("shopId") shopId: Int): Flowable<EmployeeReferralCodeRoot>

        @GET("api/cdn/popupAd")
        fun getPopupAd(@Query("shopId") shopId: Int): Flowable<PopupAdRoot>

        /**
         * A POST with shopId and code in the query and an empty body; the code is URL-encoded as
         * given.
         */
        @POST("api/member/referee")
        fun insertReferee(@Query("shopId") shopId: Int, @Query("code") code: String): Flowable<RefereeInsert>

        @GET("api/member/vipMemberData")
        fun getVipMemberData(@Query("shopId") shopId: Int): Flowable<VipMemberDataRoot>

        @GET("api/retailStore/deliveryOrderProgress")
        fun getOrderProgress(@Query("shopId") shopId: Int): Flowable<gl.OrderProgressRoot>
    }

    /**
     * Built once, when the object is first initialized; the create calls below run in this textual
     * order during that same initialization.
     */
    @JvmField
    val mainService: MainService = ApiServiceHolder.create(MainService::class.java)

    /**
     * The login calls are exposed under the plain name service.
     */
    @JvmField
    val service: LoginService = ApiServiceHolder.create(LoginService::class.java)

    @JvmField
    val thirdPartyService: ThirdPartyService = ApiServiceHolder.create(ThirdPartyService::class.java)

    @JvmField
    val memberService: MemberService = ApiServiceHolder.create(MemberService::class.java)

    @JvmField
    val layoutService: LayoutService = ApiServiceHolder.create(LayoutService::class.java)

    /** The shop's coupons (cytero) and the member's coupons. */
    interface CyteRoService {
        // couponId and memberId are Longs, so ids beyond the Int range still fit.
        @GET("api/cytero/detail")
        fun getCyteRoDetail(@Query("shopId") shopId: Int, @Query("couponId") couponId: Long, @Query("memberId") memberId: Long): Flowable<com.torlanix.data.model.cytero.CyteRoDetailRoot>

        @GET("api/cytero/memberStatus")
        fun getMemberCyteRoStatus(
            @Query("shopId") shopId: Int,
            @Query("couponId") couponId: Long,
            @Query("memberId") memberId: Long,
            @Query("scope") scope: String,
        ): Flowable<com.torlanix.data.model.cytero.CyteRoStatusRoot>

        // The ids travel inside the @Body object, serialized by the client's converter, not as
        // query pairs.
        @POST("api/cytero/memberStatusList")
        fun getMemberCyteRoStatusList(@retrofit2.http.Body body: com.torlanix.data.model.cytero.CyteRoStatusListBody): Flowable<com.torlanix.data.model.cytero.CyteRoStatusList>

        @GET("api/cytero/collectionIds")
        fun getMemberCollectionIds(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.cytero.CollectionIdsRoot>

        // locationId, outerLocationCode and locationName may be null, and Retrofit leaves a null
        // @Query out of the URL, so with all three null only shopId, pointCouponId, memberKey and
        // takeType are sent.
        @POST("api/cytero/exchangePoint")
        fun exchangePointCoupon(
            @Query("shopId") shopId: Int,
            @Query("pointCouponId") pointCouponId: Long,
            @Query("memberKey") memberKey: String,
            @Query("locationId") locationId: Int?,
            @Query("outerLocationCode") outerLocationCode: String?,
            @Query("locationName") locationName: String?,
            @Query("takeType") takeType: String,
        ): Flowable<com.torlanix.data.model.cytero.ExchangePointCouponReturnCode>

        // Undoes an exchange by the member's coupon id, not the point coupon id the exchange took.
        @POST("api/cytero/refundExchangePoint")
        fun refundCyteRoExchangePoint(
            @Query("shopId") shopId: Int,
            @Query("memberCouponId") memberCouponId: Long,
            @Query("memberKey") memberKey: String,
        ): Flowable<com.torlanix.data.model.cytero.ExchangePointCouponReturnCode>

        @GET("api/cytero/pointList")
        fun getCyteRoPointList(@Query("shopId") shopId: Int): Flowable<couponmodel.CouponPointListRoot>

        // No shopId here; a null guid drops the guid pair from the URL, while platformId and scope
        // are always sent.
        @POST("api/cytero/collect")
        fun setMemberCyteRoByCyteRoId(
            @Query("couponId") couponId: Long,
            @Query("guid") guid: String?,
            @Query("platformId") platformId: Int,
            @Query("scope") scope: String,
        ): Flowable<com.torlanix.data.model.cytero.MemberCouponSetupReturnData>

        // Paging here uses pageNumber and pageSize; the promotion sale-page list uses startIndex
        // and maxCount instead, so the two are not interchangeable.
        @GET("api/cytero/productList")
        fun getCyteRoProductList(
            @Query("shopId") shopId: Int,
            @Query("couponId") couponId: Long,
            @Query("pageNumber") pageNumber: Int,
            @Query("pageSize") pageSize: Int,
            @Query("sortType") sortType: Int,
        ): Flowable<com.torlanix.data.model.cytero.CyteRoProductListReturnCode>

        @GET("api/cytero/productCategoryList")
        fun getCyteRoProductCategoryList(
            @Query("shopId") shopId: Int,
            @Query("couponId") couponId: Long,
        ): Flowable<com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode>
    }

    /** The shop's stores. */
    interface StoreService {
        @GET("api/store/refundExchangePointEnabled")
        fun getRefundCyteRoExchangePointEnabled(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.newo2o.RefundEnabledRoot>

        /**
         * Like the coupon status list, the request goes in the body, not the query string.
         */
        @POST("api/store/locationDetailList")
        fun getLocationDetailList(@retrofit2.http.Body request: com.torlanix.data.model.newo2o.LocationDetailListRequest): Flowable<com.torlanix.data.model.newo2o.LocationDetailListResponse>
    }

    /**
     * apiService and couponService copy this reference during the object's initialization, so this
     * field must stay declared above them or they would read null.
     */
    @JvmField
    val cyteRoService: CyteRoService = ApiServiceHolder.create(CyteRoService::class.java)

    /** The member's coupons (the member coupon list call) for the legacy my-coupon page. */
    interface CouponApi {
        /** The coupons the member holds of the [scope] (All, or the shop's own: CyteRo), every kind. */
        @GET("api/member/coupons")
        fun getMemberCyteRoList(
            @Query("shopId") shopId: Int,
            @Query("scope") scope: String?,
            @Query("requestType") requestType: String,
            @Query("couponType") couponType: String = "All",
            @Query("couponIds") couponIds: String = "",
        ): Flowable<com.torlanix.data.model.cytero.v2.MemberCouponListResponse>
    }

    /**
     * Kotlin callers of getMemberCyteRoList may omit couponType and couponIds and get their
     * defaults; Java callers must pass all five values, as Kotlin defaults do not reach Java.
     */
    @JvmField
    val couponApi: CouponApi = ApiServiceHolder.create(CouponApi::class.java)

    /** The coupon calls under the name the point-exchange page uses. */
    @JvmField
    val apiService: CyteRoService = cyteRoService

    /** The coupon calls under the name the store page's exchange uses. */
    @JvmField
    val couponService: CyteRoService = cyteRoService

    @JvmField
    val storeService: StoreService = ApiServiceHolder.create(StoreService::class.java)

    /** Promotions (paths this build chose): a promotion's detail, its sale pages, a sale page's info. */
    interface PromotionService {
        @GET("api/promotion/v2/detail")
        fun getPromotionV2Detail(@Query("shopId") shopId: Int, @Query("promotionId") promotionId: Int): Flowable<com.torlanix.data.model.promotion.v2.PromotionV2Detail>

        // Five Int query pairs, all required; orderBy, startIndex and maxCount pass through as
        // given, with no range checks here.
        @GET("api/promotion/v2/salepages")
        fun getPromoteTelreMex(
            @Query("shopId") shopId: Int,
            @Query("promotionId") promotionId: Int,
            @Query("orderBy") orderBy: Int,
            @Query("startIndex") startIndex: Int,
            @Query("maxCount") maxCount: Int,
        ): Flowable<com.torlanix.data.model.promotion.v2.PromoteSalePage>

        // The path sits under api/cdn like the popup ad call, and id is a String.
        @GET("api/cdn/salepage/v2")
        fun getSalePageV2Info(@Query("shopId") shopId: Int, @Query("id") id: String): Flowable<com.torlanix.data.model.salepagev2info.SalePageV2Info>
    }

    /**
     * Last service built; like the others it is created once and shared by every caller through
     * this field.
     */
    @JvmField
    val promotionService: PromotionService = ApiServiceHolder.create(PromotionService::class.java)
}
