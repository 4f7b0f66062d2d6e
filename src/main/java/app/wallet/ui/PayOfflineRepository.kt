package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardEntry
import com.garravio.sdk.wallet.CreditCardsResponse
import com.garravio.sdk.wallet.PasscodeCheckResult
import com.garravio.sdk.wallet.SetDefaultRequest
import com.garravio.sdk.wallet.SettingsUiState
import com.garravio.sdk.wallet.VoidPaymentRequest
import com.garravio.sdk.wallet.result
import com.garravio.sdk.wallet.VerifyViewModel
import com.garravio.sdk.wallet.WalletApi
import com.garravio.sdk.wallet.emptyResult
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The wallet's REST client (WalletApi over Retrofit and Moshi) on the server's [domain]. Each call
 * carries the merchant's publishable key and the wallet's locale ([residence]).
 */
class PayOfflineRepository(domain: String, private val publishableKey: String, private val residence: String) {

    private val api: WalletApi = Retrofit.Builder()
        .baseUrl(domain)
        .client(
            OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("N1-PUBLISHABLE-KEY", publishableKey)
                        .apply { if (residence.isNotEmpty()) header("Accept-Language", residence) }
                        .build()
                )
            }.build()
        )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(WalletApi::class.java)

    /** The one WalletApi, under each name its callers use. */
    val serviceProvider = WalletServiceProvider(api)
    val walletServiceProvider get() = serviceProvider
    val apiService get() = serviceProvider

    suspend fun fetchSettings() = api.getSettings()

    /** Sends a verification code by SMS to [phone] (the user's own phone when empty). */
    suspend fun requestCode(token: String, uuid: String, phone: String) =
        emptyResult { api.requestVerification(token, uuid, SettingsUiState(ChannelType.SMS.value, phone.ifEmpty { null })) }

    /** Checks the SMS [code] sent for [verificationId]. */
    suspend fun verifyCode(token: String, uuid: String, verificationId: String, code: String) =
        emptyResult { api.submitVerificationCode(token, uuid, VerifyViewModel(verificationId, code)) }

    /** The user's payment methods of [payType], as the card list reads them. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCreditCards(token: String, uuid: String, payType: String): PasscodeCheckResult<CreditCardsResponse> =
        when (val answer = result { api.getPaymentMethods(token, uuid, payType, "", "") }) {
            is PasscodeCheckResult.Success -> PasscodeCheckResult.Success(
                CreditCardsResponse(answer.data.cards.map { CreditCardEntry.from(it) }).also { it.accessToken = answer.data.accessToken }
            )
            else -> answer as PasscodeCheckResult<CreditCardsResponse>
        }

    suspend fun setDefaultCard(token: String, uuid: String, id: String) = emptyResult { api.setDefaultPaymentMethod(token, uuid, id, SetDefaultRequest()) }

    suspend fun voidCard(token: String, uuid: String, id: String) = emptyResult { api.voidPaymentMethod(token, uuid, id, VoidPaymentRequest()) }

    companion object {
        val moshi: Moshi = Moshi.Builder()
            .add(WalletJsonAdapters)
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /** The user's payment methods of a pay type ([defaultMethod] is the call's scope). */
    suspend fun fetchPaymentMethods(token: String, merchantCode: String, payTypeToDisplay: String, defaultMethod: String) =
        com.garravio.sdk.wallet.result { api.getPaymentMethods(token, merchantCode, payTypeToDisplay, defaultMethod, "") }

    /** The pay type recommended for a transaction type ([amount] goes as the call's source). */
    suspend fun getRecommendations(token: String, merchantCode: String, transactionType: String, amount: String?) =
        com.garravio.sdk.wallet.result { api.getRecommendations(token, merchantCode, transactionType, amount.orEmpty()) }

    /** The latest transaction of a pay code or transaction id. */
    suspend fun getTransaction(token: String, userId: String, idType: String, id: String) =
        com.garravio.sdk.wallet.result { api.getTransactions(token, userId, idType, id) }

    /** The pay type recommended for a [transactionType] (the stored-value page's; [source] is its page). */
    suspend fun getPayOfflinePaytypeSettings(token: String, userId: String?, transactionType: String, source: String) =
        com.garravio.sdk.wallet.result { api.getRecommendations(token, userId.orEmpty(), transactionType, source) }
}

typealias WalletRepo = PayOfflineRepository

/** Hands out the wallet's WalletApi. */
class WalletServiceProvider(private val api: WalletApi) {
    fun api() = api
    fun walletApi() = api
    fun get() = api
    fun service() = api
}
