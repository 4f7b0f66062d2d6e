package app.wallet.ui

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment

/** What the device offers for a strong biometric check. */
enum class BiometricStatus {
    Success,
    NeedUserSetting,
    TemporaryError,
    DeviceNotSupported
}

/** The state of the wallet's key before a prompt. */
enum class KeyCheckResult {
    Valid,
    KeyPermanentlyInvalidated,
    InvalidAlgorithmParameter
}

/** How a biometric check ended for the caller. */
enum class AuthResult {
    Success,
    Failed,
    ResetBiometrics;

    companion object {
        /** A check that passed without the key's cipher stores nothing: only a biometric one counts. */
        fun fromType(type: Int): AuthResult =
            if (type == BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC) Success else Failed
    }
}

/** The biometric unlock the wallet's pages call. */
interface BiometricGateway {
    fun authenticate(fragment: Fragment, password: String, onResult: (AuthResult) -> Unit)

    val hasStoredKey: Boolean
}
