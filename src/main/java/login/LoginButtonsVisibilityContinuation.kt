/*
 * Reads which login buttons to show and hands each value to a VisibilityCollector.
 */
package login

import com.torlanix.data.model.login.LoginButtonVisibilityData
import errorreport.report
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun LoginMainPresenter.loadLoginButtonsVisibility(reportErrors: Boolean) {
        try {
            // A query failure becomes one item with both logins off. Errors thrown while
            // collecting reach the outer catch and are reported only if reportErrors is set.
            repo.getLoginButtonVisibility()
                .catch {
                    // fall back to both logins disabled when the query fails
                    emitAll(flow { emit(LoginButtonVisibilityData(false, false)) })
                }
                .collect(VisibilityCollector(this))
        } catch (e: Throwable) {
            if (reportErrors) {
                report(e)
            }
        }
}
