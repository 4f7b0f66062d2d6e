package wallet.launcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.continuation.ApiServiceHolder
import app.wallet.ui.LaunchRequest
import app.wallet.ui.SettingsLaunchRequest
import app.wallet.ui.WalletStoredValueInfo
import app.wallet.ui.WalletUrlInfo
import com.garravio.sdk.wallet.PageType
import com.google.gson.annotations.SerializedName
import config.AppConfig
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app side of a wallet launch: asks the shop for the member's multipass token and posts the
 * wallet's launch request ([messages]) for the launcher to start; a failure goes to [error].
 * [observing] is true while a launch is being prepared.
 */
class WalletViewModel : ViewModel() {
    /** The shop's call that gives the signed-in member's wallet multipass token (this build's path: the first commit names none). */
    interface Service {
        @GET("api/member/wallet/multipass")
        suspend fun getMultipassToken(@Query("shopId") shopId: Int): Answer
    }

    class Answer(@SerializedName("ReturnCode") val code: String?, @SerializedName("Message") val message: String?, @SerializedName("Data") val data: Token?)

    class Token(@SerializedName("MultipassToken") val multipassToken: String?)

    val messages = MutableLiveData<LaunchRequest>()
    val error = MutableLiveData<Throwable>()
    var observing = false

    fun navigateTo(page: WalletPage, launch: Boolean, coupon: Boolean) {
        observing = true
        viewModelScope.launch {
            try {
                val answer = ApiServiceHolder.create(Service::class.java).getMultipassToken(AppConfig.getShopId())
                val token = answer.data?.multipassToken ?: throw IllegalStateException(answer.message ?: "no multipass token")
                messages.value = request(page, token, launch)
            } catch (e: Exception) {
                error.value = e
            } finally {
                observing = false
            }
        }
    }

    /**
     * The SDK's launch for [page]: a card opens its stored value (the card's id and id type), a web
     * page or link the wallet's pay page on its URL; the wallet verifies its user, and a launch
     * ([launch]) shows its welcome.
     */
    private fun request(page: WalletPage, token: String, launch: Boolean): LaunchRequest = when (page) {
        is WalletPage.Card -> WalletStoredValueInfo(token, PageType.StoredValue, true, launch, page.id, page.idType)
        is WalletPage.WebPage -> WalletUrlInfo(token, PageType.ConfirmToPay, true, launch, page.url.orEmpty())
        is WalletPage.ExternalLink -> WalletUrlInfo(token, PageType.ConfirmToPay, true, launch, page.url.orEmpty())
        WalletPage.Home, WalletPage.PayOffline -> SettingsLaunchRequest(token, PageType.PayOffline, true, launch)
        WalletPage.Manage -> SettingsLaunchRequest(token, PageType.Manage, true, launch)
        WalletPage.Settings -> SettingsLaunchRequest(token, PageType.Settings, true, launch)
    }
}
