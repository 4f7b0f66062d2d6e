package app.wallet.ui

import android.content.SharedPreferences
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import javax.crypto.Cipher

/** The system prompt, the device's biometric support and the preferences the encrypted password is kept in. */
class BiometricState {
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    lateinit var biometricManager: BiometricManager
    lateinit var executor: Executor
    var sharedPreferences: SharedPreferences? = null
    var status: BiometricStatus = BiometricStatus.DeviceNotSupported

    fun currentStatus(): BiometricStatus = status

    fun readPref(key: String): String? = sharedPreferences?.getString(key, null)

    /**
     * Shows the prompt bound to [cipher]. A pass that hands the cipher back goes to
     * [onCryptoStarted], one without it to [onAuthenticationSuccess] with its type; a permanent
     * lock-out asks for the biometrics to be set again ([onAuthenticationRequest]).
     */
    fun authenticate(
        fragment: Fragment,
        cipher: Cipher,
        onAuthenticationSuccess: (Int) -> Unit,
        onAuthenticationRequest: () -> Unit,
        onCryptoStarted: (BiometricPrompt.CryptoObject) -> Unit
    ) {
        val prompt = BiometricPrompt(fragment, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                val crypto = result.cryptoObject
                if (crypto?.cipher != null) onCryptoStarted(crypto) else onAuthenticationSuccess(result.authenticationType)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) onAuthenticationRequest()
            }
        })
        prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
}
