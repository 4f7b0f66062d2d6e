package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CollectFlowHelper
import com.garravio.sdk.wallet.PasscodeCheckResult
import com.garravio.sdk.wallet.SettingsViewModel
import com.garravio.sdk.wallet.getCreditCards
import com.garravio.sdk.wallet.handleResult
import kotlinx.coroutines.launch

/** The signed-in wallet user the calls are made for. */
class WalletSession(val customerId: String)

/** A credit card as the card management page lists it. */
data class CreditCardManageItem(
    val id: String,
    val title: String,
    val bankName: String?,
    val isDefault: Boolean,
    val isExpired: Boolean,
    val creditCardDigits: List<Char>,
    val brand: String,
    val primary: Boolean
) {
    val cardId get() = id
}

typealias CreditCardManageItemData = CreditCardManageItem

/** The card management page's state: the user's credit cards, loading, and the card asked to be removed ([pendingResult]). */
class CreditCardManageViewModel(private val wallet: SettingsViewModel) : CollectFlowHelper() {
    val repository get() = wallet.repository
    val token get() = wallet.token
    val session get() = WalletSession(wallet.userUuid)

    val creditCardItems = MutableLiveData<ArrayList<CreditCardManageItem>>()
    val isLoading = MutableLiveData(false)
    val pendingResult = MutableLiveData<CreditCardManageItem?>()

    fun load() {
        isLoading.value = true
        viewModelScope.launch { getCreditCards() }
    }

    /** Makes [item] the default card, then lists the cards again. */
    fun setDefault(item: CreditCardManageItem) = change { repository.setDefaultCard(token, session.customerId, item.id) }

    /** Removes the card asked to be removed, then lists the cards again. */
    fun removePending() {
        val item = pendingResult.value ?: return
        pendingResult.value = null
        change { repository.voidCard(token, session.customerId, item.id) }
    }

    private fun change(call: suspend () -> PasscodeCheckResult<*>) {
        isLoading.value = true
        viewModelScope.launch {
            handleResult(call(), error = { load() }, freeze = { load() }, sessionExpired = { isLoading.value = false }, success = { load() })
        }
    }
}

/** The card list's calls' failures leave the list as it was. */
object Callbacks : (Exception) -> Unit {
    override fun invoke(e: Exception) {}
}
