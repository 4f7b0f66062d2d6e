/*
 * Loads the password rule setting for one id and publishes its min and max numbers and description
 * into the view model's live data, with loading shown during the fetch.
 */
package brivanor.password

import app.rx.ErrorReporter
import com.torlanix.data.model.login.RegexNumbers

class FetchRegexSettingJob(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorChangePasswordViewModel,
    private val settingId: Int
) {

    suspend fun execute() {
        @Suppress("TooGenericExceptionCaught")
        try {
            viewModel.isLoading.postValue(true)
            val result = viewModel.repository.fetchPasswordRegexSetting(settingId)
            // A null result publishes nothing, so earlier values stay.
            result?.let { passwordRegexSettingResult ->
                viewModel.regexNumbers.postValue(
                    RegexNumbers(
                        passwordRegexSettingResult.data.minNumber,
                        passwordRegexSettingResult.data.maxNumber
                    )
                )
                viewModel.regexDescription.postValue(passwordRegexSettingResult.data.description)
            }
        } catch (ex: Throwable) {
            if (reportErrors) ErrorReporter.report(ex)
        } finally {
            // Clears loading after success, a null result or a caught error.
            viewModel.finishLoading()
        }
    }
}
