/*
 * Declares the wallet backend's HTTP endpoints for Retrofit, which generates the implementation at
 * runtime. Every call is a suspend function returning the raw Response, so a non-2xx status
 * arrives as a value whose code and error body the caller must inspect, not as a thrown HTTP
 * exception. Paths have no leading slash and so resolve against the base URL the Retrofit instance
 * is built with. User-scoped calls take the user UUID as a path segment and the token in the
 * N1-ACCESS-TOKEN header. Settings, theme, login and pending-payment calls send no token.
 */
package com.garravio.sdk.wallet

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface defining all Wallet API endpoints.
 */
interface WalletApi {

    // ====================================================================
    // Settings
    // ====================================================================

    @GET("settings")
    suspend fun getSettings(): Response<SettingsResponse>

    /**
     * Like getSettings, sends no headers or parameters; the theme payload is decoded into
     * ThemeResponse by whatever converter the Retrofit instance registers.
     */
    @GET("theme")
    suspend fun getTheme(): Response<ThemeResponse>

    // ====================================================================
    // Authentication - Login Intents
    // ====================================================================

    @POST("login-intents")
    suspend fun createLoginIntent(@Body request: LoginIntentRequest): Response<LoginIntentResponse>

    /**
     * The intent id is URL-encoded into the path, and the VerifyCode body completes that intent.
     * Success yields a LoginResponse, the same type loginWithMultipass returns, so both login
     * routes end in one result type.
     */
    @POST("login-intents/{login-intent-id}")
    suspend fun submitLoginIntent(
        @Path("login-intent-id") loginIntentId: String,
        @Body request: VerifyCode
    ): Response<LoginResponse>

    // ====================================================================
    // Authentication - Multipass Login
    // ====================================================================

    @POST("users/multipass-login")
    suspend fun loginWithMultipass(@Body request: LoginData): Response<LoginResponse>

    // ====================================================================
    // User Management
    // ====================================================================

    @GET("users/{user-uuid}")
    suspend fun getUser(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String
    ): Response<UserAccount>

    // ====================================================================
    // Verification
    // ====================================================================

    @POST("users/{user-uuid}/verifications")
    suspend fun requestVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: SettingsUiState
    ): Response<Unit>

    /**
     * Posts a VerifyViewModel object as the request body, serialized by the converter. The Unit
     * response carries no data, so only the status code and error body tell success from failure.
     */
    @POST("users/{user-uuid}/verifications/verify")
    suspend fun submitVerificationCode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: VerifyViewModel
    ): Response<Unit>

    // ====================================================================
    // Transaction Passcodes
    // ====================================================================

    @POST("users/{user-uuid}/transaction-passcodes/request-verification")
    suspend fun requestPasscodeVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: SettingsUiState
    ): Response<Unit>

    /**
     * Takes the same body type as submitVerificationCode but answers with a GrantResponse, the
     * type grantAccess also returns.
     */
    @POST("users/{user-uuid}/transaction-passcodes/confirm-verification")
    suspend fun confirmVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: VerifyViewModel
    ): Response<GrantResponse>

    /**
     * POST creates the passcode; changing or resetting it goes through the two PUT endpoints
     * below, which take an UpdatePasscodeRequest instead of a CreatePasscodeRequest.
     */
    @POST("users/{user-uuid}/transaction-passcodes")
    suspend fun createTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: CreatePasscodeRequest
    ): Response<Unit>

    /**
     * Same path as createTransactionPasscode; only the HTTP method and the body type separate an
     * update from a creation.
     */
    @PUT("users/{user-uuid}/transaction-passcodes")
    suspend fun updateTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: UpdatePasscodeRequest
    ): Response<Unit>

    /**
     * Sends the same UpdatePasscodeRequest type as updateTransactionPasscode, but to the reset
     * sub-path.
     */
    @PUT("users/{user-uuid}/transaction-passcodes/reset")
    suspend fun resetTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: UpdatePasscodeRequest
    ): Response<Unit>

    // ====================================================================
    // Grant Access
    // ====================================================================

    @POST("users/{user-uuid}/grant")
    suspend fun grantAccess(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: GrantAccessRequest
    ): Response<GrantResponse>

    // ====================================================================
    // Payment Methods
    // ====================================================================

    @GET("users/{user-uuid}/payment-methods")
    suspend fun getPaymentMethods(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Query("payType") payType: String,
        @Query("scope") scope: String,
        @Query("amount") amount: String
    ): Response<PaymentMethodsResponse>

    /**
     * Amount travels as a string query parameter, so callers format it before the call, and an
     * empty string is still sent as a bare amount= parameter. The result is a
     * CreditCardDetailResponse, not the list call's PaymentMethodsResponse.
     */
    @GET("users/{user-uuid}/payment-methods/{payment-method-id}")
    suspend fun getPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Path("payment-method-id") paymentMethodId: String,
        @Query("amount") amount: String
    ): Response<CreditCardDetailResponse>

    /**
     * Posts an AddPaymentMethodRequest to the collection path; the reply is decoded as
     * PaymentResponse, not as the list type getPaymentMethods returns.
     */
    @POST("users/{user-uuid}/payment-methods")
    suspend fun addPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: AddPaymentMethodRequest
    ): Response<PaymentResponse>

    /**
     * The user UUID and the method id are both path segments, URL-encoded by Retrofit, and a
     * SetDefaultRequest body is posted alongside them.
     */
    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/set-default")
    suspend fun setDefaultPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Path("payment-method-id") paymentMethodId: String,
        @Body body: SetDefaultRequest
    ): Response<Unit>

    /**
     * Mirrors set-default with a void action segment and a VoidPaymentRequest body; the Unit
     * response leaves success to be judged from the status code.
     */
    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/void")
    suspend fun voidPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Path("payment-method-id") paymentMethodId: String,
        @Body body: VoidPaymentRequest
    ): Response<Unit>

    // ====================================================================
    // Payments
    // ====================================================================

    @POST("users/{user-uuid}/payments")
    suspend fun createPayment(
        @Header("N1-IDEMPOTENCY-KEY") idempotencyKey: String,
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Body body: CreatePaymentRequest
    ): Response<TransactionDetail>

    // ====================================================================
    // Stored Values
    // ====================================================================

    @POST("users/{user-uuid}/stored-values")
    suspend fun createStoredValue(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Header("N1-IDEMPOTENCY-KEY") idempotencyKey: String,
        @Path("user-uuid") userUuid: String,
        @Body body: ErrorKind
    ): Response<StoredValueResponse>

    // ====================================================================
    // Pending Payments
    // ====================================================================

    @GET("pending-payments")
    suspend fun getPendingPayments(
        @Query("code") paymentCode: String
    ): Response<PendingPaymentsResponse>

    /**
     * Header parameters here come as token then idempotency key, the reverse of createPayment's
     * order, so positional arguments must follow each signature. Swapping them would send the
     * token as the key.
     */
    @POST("users/{user-uuid}/payment-codes")
    suspend fun createPaymentCode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Header("N1-IDEMPOTENCY-KEY") idempotencyKey: String,
        @Path("user-uuid") userUuid: String,
        @Body body: PaymentCallbackWrapper
    ): Response<TransactionData>

    // ====================================================================
    // Transactions
    // ====================================================================

    @GET("users/{user-uuid}/transactions")
    suspend fun getTransactions(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Query("idType") idType: String,
        @Query("id") referenceId: String
    ): Response<TransactionsResponse>

    // ====================================================================
    // Recommendations
    // ====================================================================

    @GET("users/{user-uuid}/recommendations")
    suspend fun getRecommendations(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") userUuid: String,
        @Query("transactionType") transactionType: String,
        @Query("source") source: String
    ): Response<RecommendationsData>
}
