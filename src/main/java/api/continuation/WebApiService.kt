/*
 * Retrofit declaration of the shop's web API calls. ApiServiceHolder creates it once, lazily,
 * moves each relative path onto AppConfig.apiHost and adds the member token. Calls that return a
 * bare model throw HttpException on a non-2xx reply. Calls that return Response<T> never throw for
 * status, so callers must check it, usually through toResult, which also throws on an empty body.
 * Gson writes bodies as JSON, non-String query values are sent as their toString() text, and a
 * null query value is left out of the URL.
 */
package api.continuation

import com.torlanix.data.model.NotifyMessageListData
import com.torlanix.data.model.ReturnCodeData
import com.torlanix.data.model.invitecode.InviteCodeRecordListData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.openapp.AppNotificationData
import com.torlanix.data.model.openapp.LoginStatusData
import com.torlanix.data.model.push.PushRegisterRequest
import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.salepage.SalePageRealTimeData
import okhttp3.ResponseBody
import retrofit2.Response
import app.logging.db.AgathaEventEntity
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's web API. Replies that no caller reads are kept raw (ResponseBody).
 */
interface WebApiService {
    /**
     * Bare model return: a failed status throws from this call.
     */
    @GET("api/app/notification")
    suspend fun getAppNotification(@Query("shopId") shopId: Int): AppNotificationData

    /**
     * Same shopId-only shape as the notification call; a failure throws.
     */
    @GET("api/member/loginStatus")
    suspend fun getLoginStatus(@Query("shopId") shopId: Int): LoginStatusData

    /**
     * Parsed straight into VipMemberDataRoot, with no status check left to the caller.
     */
    @GET("api/member/vipMemberData")
    suspend fun getVipMemberData(@Query("shopId") shopId: Int): VipMemberDataRoot

    /**
     * cardId is a Long, sent in decimal beside shopId.
     */
    @GET("api/member/vipMemberItem")
    suspend fun getVipMemberItem(@Query("shopId") shopId: Int, @Query("cardId") cardId: Long): VipMemberItemData

    /**
     * The request is posted as a JSON body. The reply is ReturnCodeData itself, which the identity
     * toResult extension lets callers treat like a checked reply.
     */
    @POST("api/push/register")
    suspend fun registerPushToken(@Body request: PushRegisterRequest): ReturnCodeData

    // Member cards

    @GET("api/member/info")
    suspend fun getMemberInfo(@Query("shopId") shopId: Int): Response<MemberInfoData>

    /**
     * Shares its name with the next method, and Kotlin picks between them by body type: a
     * MemberDefaultCardSettingRequestBody goes to card/default.
     */
    @POST("api/member/card/default")
    suspend fun setDefaultMemberCard(@Body body: MemberDefaultCardSettingRequestBody): Response<MemberDefaultCardSettingData>

    /**
     * A MemberBindCardRequestBody resolves to this overload and to card/bind, so swapping body
     * classes quietly switches the endpoint.
     */
    @POST("api/member/card/bind")
    suspend fun setDefaultMemberCard(@Body body: MemberBindCardRequestBody): Response<MemberBindCardData>

    /**
     * Wrapped in Response, so an unbind that fails by status returns normally.
     */
    @POST("api/member/card/unbind")
    suspend fun unbindMemberCard(@Body body: MemberCardUnbindRequestBody): Response<MemberCardUnbindData>

    /**
     * The transfer result comes back wrapped; check isSuccessful or use toResult.
     */
    @POST("api/member/card/transferPoint")
    suspend fun transferPoint(@Body body: TransferPointRequestBody): Response<TransferPointData>

    /**
     * Sends no query at all; only the interceptor's header identifies the member.
     */
    @GET("api/member/card/meta")
    suspend fun getMemberCardMeta(): Response<ResponseBody>

    /**
     * Typed reply in a Response wrapper, also sent without a shopId.
     */
    @GET("api/member/card/operationSettings")
    suspend fun getMemberCardOperationSettings(): Response<com.torlanix.data.model.brivanor.MembershipCardOperationSettings>

    /**
     * The type value goes in the query, and a failure throws.
     */
    @GET("api/member/card/membershipMeta")
    suspend fun getMembershipCardMeta(@Query("type") type: Int): MembershipCardMeta

    /**
     * The reply is a JSON array, which Gson reads into a list of entities.
     */
    @POST("api/member/card/detail")
    suspend fun getMemberCardsDetail(@Body body: MemberCardsDetailRequestBody): List<app.membercard.MemberCardsDetailEntity>

    /**
     * Status is left to the caller through the Response wrapper.
     */
    @GET("api/member/vipDisplaySettings")
    suspend fun getVIPMemberDisplaySettings(@Query("shopId") shopId: Int): Response<VIPMemberDisplaySettings>

    /**
     * Raw body, which the caller parses itself.
     */
    @GET("api/member/vipHashInfo")
    suspend fun getVIPMemberHashInfo(@Query("shopId") shopId: Int): Response<ResponseBody>

    /**
     * Bare model, so a non-2xx status throws.
     */
    @GET("api/member/card/privacyPolicy")
    suspend fun getMemberCardPrivacyPolicy(@Query("shopId") shopId: Int): com.torlanix.data.model.brivanor.MemberCardPrivacyPolicyData

    // Forgotten cards

    @GET("api/member/card/forgottenEnabled")
    suspend fun isMemberCardForgottenEnable(@Query("shopId") shopId: Int): ReturnCodeData

    /**
     * Same endpoint as isMemberCardForgottenEnable, but this form returns the Response instead of
     * throwing, so a path change must be made in both.
     */
    @GET("api/member/card/forgottenEnabled")
    suspend fun getIsMemberCardForgottenEnable(@Query("shopId") shopId: Int): Response<ReturnCodeData>

    /**
     * Card lookup by JSON body; the reply stays a raw ResponseBody.
     */
    @POST("api/member/card/forgotten")
    suspend fun getForgottenMembershipCards(@Body body: ForgottenMembershipCardsRequestBody): Response<ResponseBody>

    /**
     * A POST with no body parameter: Retrofit sends an empty body, with shopId in the query.
     */
    @POST("api/member/card/forgotten/sms")
    suspend fun sendForgottenMembershipCardSMS(@Query("shopId") shopId: Int): ReturnCodeData

    /**
     * Same query as the SMS call, but wrapped in Response and posted to the voice path.
     */
    @POST("api/member/card/forgotten/voice")
    suspend fun sendForgottenMembershipCardSMSByVoice(@Query("shopId") shopId: Int): Response<ReturnCodeData>

    /**
     * Bare ReturnCodeData, so a failed status throws.
     */
    @POST("api/member/verifyCode/voice")
    suspend fun sendVerifyCodeByVoice(@Query("shopId") shopId: Int): ReturnCodeData

    // Shop info and member photo

    @GET("api/shop/information")
    suspend fun getShopInformation(@Query("shopId") shopId: Int, @Query("param") shopInformationParam: String?): com.torlanix.data.model.shopintroduction.ShopInformationData

    /**
     * platform is sent as given, URL-encoded by Retrofit.
     */
    @GET("api/member/lineBinding/privacyPolicy")
    suspend fun getLineBindingPrivacyPolicy(@Query("shopId") shopId: Int, @Query("platform") platform: String): Response<com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy>

    /**
     * Keyed by memberId rather than shopId; the reply is raw.
     */
    @GET("api/member/photo/check")
    suspend fun checkMemberPhotoUpload(@Query("memberId") memberId: Int): Response<ResponseBody>

    /**
     * photoPath goes in the query string, URL-encoded, not in a body.
     */
    @POST("api/member/photo/upload")
    suspend fun startUploadMemberPhoto(@Query("memberId") memberId: Int, @Query("photoPath") photoPath: String): Response<ResponseBody>

    // Points and referee

    @GET("api/member/rewardPoint/list")
    suspend fun getRewardPointList(@Query("memberId") memberId: Int): Response<ResponseBody>

    /**
     * Detail by record id; the raw body is left to the caller.
     */
    @GET("api/member/rewardPoint/detail")
    suspend fun getRewardPointDetail(@Query("id") id: Int): Response<ResponseBody>

    /**
     * Keyed by refererId; the reply is raw.
     */
    @GET("api/member/referee/profile")
    suspend fun getAppRefereeProfile(@Query("refererId") refererId: Int): Response<ResponseBody>

    /**
     * ApiServiceHolder.getStampPointInfo sends its stampId here as brandPointId and unwraps the
     * reply with toResult.
     */
    @GET("api/member/stampPoint")
    suspend fun getStampPointInfo(@Query("brandPointId") brandPointId: Int): Response<StampPointInfo>

    /**
     * The token and the test flag go in the query; the Boolean is sent as true or false.
     */
    @GET("api/member/referee/has")
    suspend fun getIsHasReferee(@Query("memberId") memberId: Int, @Query("token") token: String, @Query("isTestEnv") isTestEnv: Boolean): Response<ResponseBody>

    /**
     * Also sends a token in the query, beside any Authorization header the interceptor adds.
     */
    @GET("api/member/lastOrder")
    suspend fun getLastOrder(@Query("memberId") memberId: Int, @Query("token") token: String): Response<ResponseBody>

    // Checkout

    @GET("api/checkout/quick/orderInfo")
    suspend fun getQuickCheckoutOrderInfo(
        @Query("shopId") shopId: Int,
        @Query("nyAuth") nyAuth: String,
        @Query("couponId") couponId: String,
        @Query("orderKey") orderKey: String,
        @Query("paymentRefundToCard") paymentRefundToCard: String,
        @Query("point") point: Int,
    ): Response<com.google.gson.JsonObject>

    /**
     * shopId goes in the query, while the request body is sent as JSON.
     */
    @POST("api/checkout/quick/payment")
    suspend fun requestQuickCheckoutPayment(@Query("shopId") shopId: Int, @Body body: com.torlanix.data.model.px.QuickCheckoutRequestBody): Response<com.torlanix.data.model.px.QuickCheckoutPayment>

    /**
     * Keyed by memberId; typed reply in a Response wrapper.
     */
    @GET("api/checkout/pxPayPlus/upgradeStatus")
    suspend fun getPxPayPlusUpgradeStatus(@Query("memberId") memberId: Int): Response<PXPayPlusUpgradeStatus>

    // Lists, trace and sale page

    @GET("api/member/latestPurchased")
    suspend fun getLatestPurchasedList(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Response<ResponseBody>

    /**
     * Paged by pageNumber and pageSize; sort is sent as given.
     */
    @GET("api/cart/matched")
    suspend fun getMatchedCartTelreMex(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Query("sort") sort: String): Response<ResponseBody>

    /**
     * Both ids go as strings in the query, and the reply body is read as a String.
     */
    @POST("api/trace/insert")
    suspend fun getTraceSalePageInsertItem(@Query("salePageId") salePageId: String, @Query("itemId") itemId: String): Response<String>

    /**
     * Both ids are Ints in the query; the raw reply is returned unchecked.
     */
    @POST("api/trace/delete")
    suspend fun deleteTraceItem(@Query("traceId") traceId: Int, @Query("itemId") itemId: Int): Response<ResponseBody>

    /**
     * The body arrives in the generic Reply envelope, and Gson uses the full type argument to read
     * the SalePageWrapper inside it.
     */
    @GET("api/salepage/v2info")
    suspend fun getSalePageV2Info(@Query("id") id: String): Response<app.product.cart.CouponProductView.Reply<com.torlanix.data.model.salepagev2info.SalePageWrapper>>

    /**
     * Same envelope as the v2info call, carrying SalePageRegularOrder.
     */
    @GET("api/salepage/regularOrder")
    suspend fun getSalePageRegularOrder(@Query("id") id: String): Response<app.product.cart.CouponProductView.Reply<com.torlanix.data.model.salepage.SalePageRegularOrder>>

    /**
     * A null skuId is dropped from the URL, and Reply<Any> leaves the data as Gson's untyped maps,
     * lists and numbers.
     */
    @POST("api/cart/add")
    suspend fun addToShoppingCart(@Query("salePageId") salePageId: Int, @Query("saleProductSkuId") saleProductSkuId: Int, @Query("skuId") skuId: Int?, @Query("qty") qty: Int): Response<app.product.cart.CouponProductView.Reply<Any>>

    /**
     * Int id; typed real-time data in a Response wrapper.
     */
    @GET("api/salepage/realtime")
    suspend fun getSalePageRealTimeData(@Query("id") id: Int): Response<SalePageRealTimeData>

    // Content (no caller reads these)

    @GET("api/activity/detail")
    suspend fun getActivityDetail(@Query("activityId") activityId: Int, @Query("shopId") shopId: Int): Response<ResponseBody>

    /**
     * Raw reply, keyed by albumId.
     */
    @GET("api/album/detail")
    suspend fun getAlbumDetail(@Query("albumId") albumId: Int): Response<ResponseBody>

    /**
     * The list window is startLimit and endLimit, sent as given.
     */
    @GET("api/album/list")
    suspend fun getAlbumList(@Query("shopId") shopId: Int, @Query("startLimit") startLimit: Int, @Query("endLimit") endLimit: Int): Response<ResponseBody>

    /**
     * Raw reply, keyed by videoId.
     */
    @GET("api/video/detail")
    suspend fun getVideoDetail(@Query("videoId") videoId: Int): Response<ResponseBody>

    /**
     * A GET keyed by storeId; the reply is raw.
     */
    @GET("api/member/retailStore/selected")
    suspend fun getMemberSelectedRetailStore(@Query("storeId") storeId: Int): Response<ResponseBody>
    /**
     * Posts the whole event list as one JSON array; a failed status throws.
     */
    @POST("api/agatha/events")
    suspend fun uploadAgathaEvents(@Body events: List<AgathaEventEntity>): ReturnCodeData

    /**
     * count goes in the query; the reply is a JSON array of CmsProduct.
     */
    @GET("api/member/buyAgain/salepages")
    suspend fun getBuyAgainProducts(@Query("shopId") shopId: Int, @Query("count") count: Int): Response<List<com.torlanix.data.model.cms.model.data.CmsProduct>>

    /**
     * Typed list reply in a Response wrapper.
     */
    @GET("api/member/notifyMessages")
    suspend fun getNotifyMessages(@Query("shopId") shopId: Int): Response<NotifyMessageListData>

    /**
     * Paged by start and size; status is a string filter sent as given.
     */
    @GET("api/member/inviteCode/records")
    suspend fun getInviteCodeRecords(
        @Query("shopId") shopId: Int,
        @Query("status") status: String,
        @Query("start") start: Int,
        @Query("size") size: Int,
    ): Response<InviteCodeRecordListData>

    /** The login checksum call: the SMS code, the screen's request token and the member's consents. */
    @POST("api/member/login/checksum")
    suspend fun submitChecksum(
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
        @Query("verifyCode") verifyCode: String,
        @Query("token") token: String,
        @Query("isAgreeTerms") isAgreeTerms: Boolean,
        @Query("isSubscribeEmail") isSubscribeEmail: Boolean,
        @Query("isSubscribeSms") isSubscribeSms: Boolean,
        @Query("isNotify") isNotify: Boolean,
        @Query("rememberMe") rememberMe: Boolean,
    ): Response<LoginReturnCode>

    // Member zone

    @GET("api/promotion/shopDiscount")
    suspend fun getShopPromotionDiscount(
        @Query("shopId") shopId: Int, @Query("pageIndex") pageIndex: Int, @Query("cardNumber") cardNumber: String,
        @Query("pageSize") pageSize: Int, @Query("offset") offset: Int, @Query("keyword") keyword: String,
        @Query("sortOrder") sortOrder: String, @Query("category") category: Int?, @Query("tag") tag: String?,
    ): Response<ResponseBody>

    /**
     * A POST with only shopId in the query; the typed reply is wrapped in Response.
     */
    @POST("api/member/photo/delete")
    suspend fun deleteMemberPhoto(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.RemoveMemberPhotoData>

    /**
     * Takes no parameters; the server can tell the member only by the interceptor's header.
     */
    @POST("api/member/logout")
    suspend fun logout(): Response<ReturnCodeData>

    /**
     * Typed channel id data in a Response wrapper.
     */
    @GET("api/member/line/channelId")
    suspend fun getLineChannelId(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.LineChannelIdData>

    /**
     * Same path as LoginApiProvider's password change, but with other form fields, oldPassword and
     * newPassword, and with checkType in the query instead of shopId.
     */
    @FormUrlEncoded
    @POST("api/member/password/change")
    suspend fun changePassword(@Field("oldPassword") oldPassword: String, @Field("newPassword") newPassword: String, @Query("checkType") checkType: Int): Response<ReturnCodeData>

    /**
     * settingId goes in the query; the typed result is wrapped in Response.
     */
    @GET("api/member/password/regex")
    suspend fun fetchPasswordRegexSetting(@Query("settingId") settingId: Int): Response<com.torlanix.data.model.login.PasswordRegexSettingResult>

    /**
     * The shop's transaction list, in a Response wrapper.
     */
    @GET("api/member/loyaltyPoint/transactions")
    suspend fun getLoyaltyPointTransactions(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.LoyaltyPointTransactionList>

    /**
     * Same shopId-only shape as the transactions call, reading the expire list.
     */
    @GET("api/member/loyaltyPoint/expire")
    suspend fun getLoyaltyPointExpireList(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.LoyaltyPointExpireList>
}
