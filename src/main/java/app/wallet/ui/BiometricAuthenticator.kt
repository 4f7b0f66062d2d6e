/*
 * Keeps a password encrypted with an AES/CBC key from KeyManager behind a strong-biometric prompt.
 * The constructor fills the shared BiometricState with the prompt info, the manager, the
 * main-thread executor, a per-uuid preference file and a status mapped from canAuthenticate.
 * authenticate first probes the key. It then hands a fresh cipher to state.authenticate, and in
 * the crypto callback it saves the ciphertext and IV to the preferences. clear deletes the key and
 * both entries, and hasStoredKey checks whether the ciphertext is there.
 */
package app.wallet.ui

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.Cipher

internal class BiometricAuthenticator(
    activity: FragmentActivity,
    uuid: String
) : BiometricGateway {
    /**
     * Shared with the prompt logic: init fills its prompt info, manager, executor, preferences and
     * status, and authenticate reads the preferences when saving.
     */
    val state = BiometricState()
    private val keyManager = KeyManager()

    init {
        state.promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometrics_prompt_title))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        state.biometricManager = BiometricManager.from(activity.applicationContext)
        state.executor = ContextCompat.getMainExecutor(activity)

        // There is one preference file per uuid, so each uuid keeps its own ciphertext and IV
        // entries.
        val sharedPrefs = activity.applicationContext.getSharedPreferences(
            "payment.sdk.bios-$uuid",
            Context.MODE_PRIVATE
        )
        state.sharedPreferences = sharedPrefs

        // Only BIOMETRIC_STRONG counts here, matching the prompt's allowed authenticators; a
        // return code not listed below leaves state.status as it was.
        when (state.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                state.status = BiometricStatus.Success
            }
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                state.status = BiometricStatus.NeedUserSetting
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                state.status = BiometricStatus.TemporaryError
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                state.status = BiometricStatus.NeedUserSetting
            }
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                state.status = BiometricStatus.NeedUserSetting
            }
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                state.status = BiometricStatus.DeviceNotSupported
            }
        }
    }

    /**
     * Results arrive through onResult: Success after storing, the type-based result from the
     * prompt, or ResetBiometrics when the key is gone or unusable; other exceptions from the key
     * or the cipher propagate to the caller.
     */
    override fun authenticate(
        fragment: Fragment,
        password: String,
        onResult: (AuthResult) -> Unit
    ) {
        // Probe the key first; a permanently invalidated key is removed so biometrics can be set up again
        val keyResult = try {
            var cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, KeyManager.secretKey())
            KeyCheckResult.Valid
        } catch (e: KeyPermanentlyInvalidatedException) {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            keyStore.deleteEntry("91payment")
            KeyCheckResult.KeyPermanentlyInvalidated
        } catch (e: InvalidAlgorithmParameterException) {
            KeyCheckResult.InvalidAlgorithmParameter
        }

        when (keyResult) {
            KeyCheckResult.Valid -> {
                // The probe's cipher is discarded; a fresh encrypt-mode cipher goes to the prompt,
                // and the one handed back in the crypto callback does the encryption.
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, KeyManager.secretKey())
                state.authenticate(
                    fragment,
                    cipher,
                    onAuthenticationSuccess = { type ->
                        onResult(AuthResult.fromType(type))
                    },
                    onAuthenticationRequest = {
                        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                        keyStore.deleteEntry("91payment")
                        onResult(AuthResult.ResetBiometrics)
                    },
                    onCryptoStarted = {
                        it.cipher?.let { cipher ->
                            val encryptedBytes = cipher.doFinal(password.toByteArray(Charsets.UTF_8))
                            // doFinal above pads with PKCS7 to whole 16-byte AES blocks: a 10-byte
                            // UTF-8 password gives 16 bytes and a 16-byte one gives 32. The result
                            // is stored as Base64 under bio.k1; missing preferences throw after
                            // the password has already been encrypted.
                            state.sharedPreferences?.edit {
                                putString(
                                    "bio.k1",
                                    Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
                                )
                            } ?: throw IllegalArgumentException("did you init Biometrics yet?")
                            (cipher.iv)?.let { iv ->
                                state.sharedPreferences?.edit {
                                    // CBC can't decrypt without the IV chosen at init, so the IV
                                    // is kept beside the ciphertext under bio.k2.
                                    putString(
                                        "bio.k2",
                                        Base64.encodeToString(iv, Base64.DEFAULT)
                                    )
                                } ?: throw IllegalArgumentException("did you init Biometrics yet?")
                            }
                            // Success is reported only after both entries are written; a null
                            // cipher in the callback reports nothing.
                            onResult(AuthResult.Success)
                        }
                    }
                )
            }

            // Both key failures ask the caller to set biometrics up again; only the invalidated
            // case has also deleted the key.
            KeyCheckResult.KeyPermanentlyInvalidated, KeyCheckResult.InvalidAlgorithmParameter -> {
                onResult(AuthResult.ResetBiometrics)
            }

            else -> Unit
        }
    }

    /**
     * Readies biometric unlock by the device's support: the key is made ([onFinish]); biometrics
     * not set up or not reachable now, or a key that can't be made, go to [onFail] (status, error,
     * message); a device without them goes to [onNotSupported].
     */
    fun setup(onFinish: () -> Unit, onFail: (BiometricStatus, Exception?, String?) -> Unit, onNotSupported: () -> Unit) {
        when (val status = state.currentStatus()) {
            BiometricStatus.Success -> try {
                KeyManager.secretKey()
                onFinish()
            } catch (e: Exception) {
                // status is Success on this path, so a non-null exception marks a key failure
                // rather than a missing biometric setup.
                onFail(status, e, e.message)
            }
            BiometricStatus.DeviceNotSupported -> onNotSupported()
            else -> onFail(status, null, null)
        }
    }

    /** Turns biometric unlock off: the stored password, its IV and the key go ([onClear]); a key store error goes to [onFail]. */
    fun clear(onClear: () -> Unit, onFail: (BiometricStatus, Exception?, String?) -> Unit) {
        try {
            // The key is deleted first; if that throws, both preference entries stay and onClear
            // isn't called.
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(KeyManager.ALIAS)
            // With no preferences the removal is skipped and onClear still runs.
            state.sharedPreferences?.edit { remove("bio.k1"); remove("bio.k2") }
            onClear()
        } catch (e: Exception) {
            onFail(state.currentStatus(), e, e.message)
        }
    }

    /**
     * Looks only at the ciphertext entry, which authenticate writes and clear removes.
     */
    override val hasStoredKey: Boolean
        get() = state.readPref("bio.k1") != null
}
