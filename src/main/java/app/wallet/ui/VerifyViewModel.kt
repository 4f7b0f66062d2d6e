package app.wallet.ui

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CollectFlowHelper
import com.garravio.sdk.wallet.PasscodeCheckResult
import com.garravio.sdk.wallet.ThemeColor
import core.EmptyModel
import kotlinx.coroutines.launch

/** A step that checks a code sent by SMS: it sends the code ([sendVerification]) and checks the one typed ([verifyCode]). */
interface ResendVerifyUseCase<out Resend : BaseModel, out Verify : BaseModel> {
    suspend fun sendVerification(target: String): PasscodeCheckResult<Resend>
    /** A send error's dialog, and whether no more codes may be sent. */
    fun check(errorCode: String): VerifyResult
    suspend fun verifyCode(verificationId: String, code: String): PasscodeCheckResult<Verify>
    /** A check error's dialog and the code field's mark. */
    fun toErrorMessage(errorCode: String): ErrorMessageResult
}

/** The phone verification's calls (WalletApi), under the use case's names too. */
interface WalletApiService : ResendVerifyUseCase<EmptyModel, BaseModel> {
    suspend fun requestCode(phone: String): PasscodeCheckResult<EmptyModel>
    fun mapToVerifyResult(errorCode: String): VerifyResult
    fun mapToErrorState(errorCode: String): ErrorMessageResult

    override suspend fun sendVerification(target: String) = requestCode(target)
    override fun check(errorCode: String) = mapToVerifyResult(errorCode)
    override fun toErrorMessage(errorCode: String) = mapToErrorState(errorCode)
}

/** A send error: its dialog, and whether sending is restricted. */
data class VerifyResult(val dialogType: DialogType?, val restricted: Boolean)

/** The code field: its mark (wrong or not valid), and where a full code goes. */
data class SettingsState(val message: VerifyCodeError? = null, val onCodeComplete: (String) -> Unit = {})

/** Counts [total] ms down in [step]s, telling [onTick] the time left (0 at the end). */
class ResendTimer(total: Long, step: Long, private val onTick: (Long) -> Unit) : CountDownTimer(total, step) {
    override fun onTick(millisUntilFinished: Long) = onTick.invoke(millisUntilFinished)
    override fun onFinish() = onTick.invoke(0L)
}

/** Sets the value computed from the current one. */
internal fun <T> MutableLiveData<T>.update(transform: (T?) -> T) {
    value = transform(value)
}

/**
 * The SMS verify page's state (BaseVerifyFragment): the code sent to [target] and resent on
 * request (ResendVerificationCoroutine), the code typed checked (verifyVerificationCode), the
 * countdowns of the "no SMS received" section, loading, the error dialog and the answers.
 */
class VerifyViewModel<out Resend : BaseModel, out Verify : BaseModel>(val useCase: ResendVerifyUseCase<Resend, Verify>) : CollectFlowHelper() {
    val repo get() = useCase

    /** Where the code goes (the phone number), and the id it is checked under. */
    var target: String = ""

    val isLoading = MutableLiveData<Boolean>()
    val dialogType = MutableLiveData<DialogType?>()
    val errorEvent: LiveData<DialogType?> get() = dialogType
    val themeColor = MutableLiveData<ThemeColor?>(ThemeColor.Default)
    var resendSeconds: Int? = null

    val initialState: NoReceiveSMSSectionState = NoReceiveSMSSectionState(
        resendVerification = { resendVerification() },
        onNoReceiveSMSClick = { sectionState.update { (it ?: defaultSectionState).copy(isNoReceiveSMSClicked = true) } }
    )
    val defaultSectionState: NoReceiveSMSSectionState get() = initialState
    val sectionState: MutableLiveData<NoReceiveSMSSectionState> = MutableLiveData(initialState)
    val stateLiveData get() = sectionState
    val noReceiveSMSSectionState: LiveData<NoReceiveSMSSectionState> get() = sectionState

    val defaultSettings: SettingsState = SettingsState(onCodeComplete = { verify(it) })
    val settingsState = MutableLiveData(defaultSettings)
    val settingState: LiveData<SettingsState> get() = settingsState

    /** The last send's and the check's answers. */
    val resendResult = MutableLiveData<BaseModel?>()
    val result = MutableLiveData<BaseModel?>()
    val verifyResult: LiveData<BaseModel?> get() = result

    /** Sends (again) a code to [target]. */
    fun resendVerification() {
        viewModelScope.launch { ResendVerificationCoroutine(this@VerifyViewModel, target).resendVerification() }
    }

    /** Checks the typed [code]; the field's mark goes first. */
    fun verify(code: String) {
        settingsState.value = (settingsState.value ?: defaultSettings).copy(message = null)
        viewModelScope.launch { verifyVerificationCode(target, code) }
    }

    companion object {
        /** The time left as m:ss, none at 0. */
        fun formatCountdown(millis: Long): String? {
            if (millis <= 0) return null
            val seconds = (millis + 999) / 1000
            return "%d:%02d".format(seconds / 60, seconds % 60)
        }
    }
}
