/*
 * Wraps the web API's change-password and password-rule calls, turning each reply into its result
 * through toResult.
 */
package brivanor.password

import api.continuation.ApiServiceHolder
import api.continuation.toResult
import com.torlanix.data.model.ReturnCodeData
import com.torlanix.data.model.login.PasswordRegexSettingResult

/** The change-password calls. */
class ChangePasswordRepository {
    suspend fun changePassword(oldPassword: String, newPassword: String, checkType: Int): ReturnCodeData =
        ApiServiceHolder.webApiService.changePassword(oldPassword, newPassword, checkType).toResult()

    /**
     * May yield null, which the caller has to handle.
     */
    suspend fun fetchPasswordRegexSetting(settingId: Int): PasswordRegexSettingResult? =
        ApiServiceHolder.webApiService.fetchPasswordRegexSetting(settingId).toResult()
}
