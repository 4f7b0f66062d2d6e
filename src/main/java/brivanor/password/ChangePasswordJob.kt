/*
 * Sends one password change through the view model's repository and hands the result back to the
 * view model for handling.
 */
package brivanor.password

import app.rx.ErrorReporter

class ChangePasswordJob(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorChangePasswordViewModel,
    private val oldPasswd: String,
    private val newPasswd: String,
    private val checkType: Int
) {
    suspend fun execute() {
        @Suppress("TooGenericExceptionCaught")
        try {
            val result = viewModel.repository.changePassword(oldPasswd, newPasswd, checkType)
            viewModel.handleChangePasswordResult(result)
        } catch (ex: Throwable) {
            if (reportErrors) ErrorReporter.report(ex)
        } finally {
            // Runs after success or any caught throwable, so loading always ends.
            viewModel.finishLoading()
        }
    }
}
