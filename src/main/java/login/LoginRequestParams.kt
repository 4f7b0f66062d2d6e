/*
 * Declares the Retrofit endpoints for member login and registration, and a class that calls them
 * with the shop id filled in. Each wrapper asks ApiServiceHolder for a LoginWebService and
 * forwards its arguments. The sign-in wrappers copy the reply's data field into the given
 * LoginCallback's token before returning the reply. Password login and registration also send the
 * token read from the ResultHolder. The button-visibility flow runs a GraphQL remote-config query
 * for the shop and maps each response to the query's Data type.
 */
package login

import api.continuation.ApiServiceHolder
import auth.LoginCallback
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import api.continuation.GraphQlQueryClients
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import results.ResultHolder

/** The replies of the LINE and social-account calls. */
data class LoginChannelInfo(@com.google.gson.annotations.SerializedName("loginChannelId") private val channelId: String?) {
    /**
     * Gson fills the private channelId from the JSON key loginChannelId, and this getter is the
     * only way to read it from outside.
     */
    fun getLoginChannelId(): String? = channelId
}

data class LineLoginInfoReply(val returnCode: String?, val message: String?, val data: LoginChannelInfo?)

/**
 * Both the LINE login and the social register-status call use this shape, and lineLogin below
 * takes its data string as the session token.
 */
data class SocialLoginReply(val returnCode: String?, val message: String?, val data: String?)

/** The login calls that answer as suspend functions. */
interface LoginWebService {
    @GET("api/member/checkPhoneNumberFormat")
    suspend fun checkPhoneNumberFormat(@Query("alias") alias: String, @Query("cellPhone") cellPhone: String): CheckPhoneNumberResponse

    /**
     * This endpoint returns an RxJava Flowable instead of suspending, so
     * getFacebookMemberRegisterStatus below hands it on as it is.
     */
    @GET("api/member/facebook/registerStatus")
    fun getFacebookMemberRegisterStatus(@Query("fbToken") fbToken: String, @Query("shopId") shopId: Int): io.reactivex.Flowable<LoginReturnCode>

    @POST("api/member/facebook/login")
    suspend fun facebookLogin(@Query("fbToken") fbToken: String, @Query("shopId") shopId: Int): LoginReturnCode

    @GET("api/member/line/loginInfo")
    suspend fun getLineLoginInfo(@Query("shopId") shopId: Int): LineLoginInfoReply

    @POST("api/member/line/login")
    suspend fun lineLogin(@Query("lineToken") lineToken: String, @Query("shopId") shopId: Int): SocialLoginReply

    @GET("api/member/social/registerStatus")
    suspend fun getSocialMemberRegisterStatus(@Query("type") type: String, @Query("token") token: String): SocialLoginReply

    @POST("api/thirdparty/login")
    suspend fun thirdPartyLogin(@Query("token") token: String, @Query("shopId") shopId: Int): LoginReturnCode

    @FormUrlEncoded
    @POST("api/member/login")
    suspend fun loginWithPassword(
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
        @Field("password") password: String,
        @Query("token") token: String,
    ): LoginReturnCode

    @FormUrlEncoded
    @POST("api/member/register")
    suspend fun register(
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
        @Query("verifyCode") verifyCode: String,
        @Field("password") password: String,
        @Query("token") token: String,
    ): LoginReturnCode

    @GET("api/member/passwordRule")
    suspend fun getPasswordRule(@Query("shopId") shopId: Int): com.torlanix.data.model.login.RegexNumbers
}

/**
 * The login screen's repository (the name its callers use: MyLocationBooksRouteConfig): the shop,
 * the request token source, and the login calls. A sign-in puts the member's session token into
 * the LoginCallback it is given.
 */
class LoginRequestParams(val shopId: Int, val version: String, val requestSource: ResultHolder) {
    val apiKey: String get() = version
    val requestType: String = "Login"

    /**
     * Because this is a getter, every wrapper call asks ApiServiceHolder.create for the service
     * again.
     */
    private val service: LoginWebService get() = ApiServiceHolder.create(LoginWebService::class.java)

    suspend fun checkPhoneNumberFormat(alias: String, cellPhone: String): CheckPhoneNumberResponse =
        service.checkPhoneNumberFormat(alias, cellPhone)

    fun getFacebookMemberRegisterStatus(fbToken: String) = service.getFacebookMemberRegisterStatus(fbToken, shopId)

    /**
     * The also block copies the reply's Data into callback.token and then returns the reply
     * unchanged; if the call throws, the token is left untouched.
     */
    suspend fun facebookLogin(fbToken: String, callback: LoginCallback): LoginReturnCode? =
        service.facebookLogin(fbToken, shopId).also { callback.token = it.Data }

    suspend fun getLineLoginInfo(): LineLoginInfoReply = service.getLineLoginInfo(shopId)

    suspend fun lineLogin(lineToken: String, callback: LoginCallback): SocialLoginReply =
        service.lineLogin(lineToken, shopId).also { callback.token = it.data }

    /**
     * Calls the social register-status endpoint with type and token as given; it sends no shop id
     * and sets no callback token.
     */
    suspend fun loginWithPhone(type: String, token: String): SocialLoginReply = service.getSocialMemberRegisterStatus(type, token)

    suspend fun thirdPartyLogin(token: String, callback: LoginCallback): LoginReturnCode? =
        service.thirdPartyLogin(token, shopId).also { callback.token = it.Data }

    /**
     * The query carries shopId, and each emitted response's data is cast to the query's nullable
     * Data before LoginButtonVisibilityFlow wraps the mapped flow.
     */
    fun getLoginButtonVisibility(): Flow<LoginButtonVisibilityData> =
        LoginButtonVisibilityFlow(
            GraphQlQueryClients.query2(Android_remoteConfig_loginButtonVisibilityQuery(shopId))
                .map { it.data as Android_remoteConfig_loginButtonVisibilityQuery.Data? },
        )

    /**
     * requestSource.token is read at call time, so a token updated in the ResultHolder is used by
     * the next login.
     */
    suspend fun loginWithPassword(countryCode: String, cellPhone: String, password: String, callback: LoginCallback): LoginReturnCode =
        service.loginWithPassword(countryCode, cellPhone, password, requestSource.token).also { callback.token = it.Data }

    suspend fun register(countryCode: String, cellPhone: String, verifyCode: String, password: String, callback: LoginCallback): LoginReturnCode =
        service.register(countryCode, cellPhone, verifyCode, password, requestSource.token).also { callback.token = it.Data }

    suspend fun getPasswordRule() = service.getPasswordRule(shopId)
}

typealias MyLocationBooksRouteConfig = LoginRequestParams
