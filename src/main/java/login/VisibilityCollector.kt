/*
 * Applies one visibility value to the view. Facebook visibility is set directly. For Line, a
 * separate coroutine loads the channel id, or the channel id is set empty.
 */
package login

import com.torlanix.data.model.login.LoginButtonVisibilityData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VisibilityCollector(
    private val presenter: LoginMainPresenter
) : FlowCollector<LoginButtonVisibilityData> {
    override suspend fun emit(value: LoginButtonVisibilityData) {
        val fbVisible = value.isEnableFaceBookLogin
        val view = presenter.view
        view.setFacebookVisible(fbVisible)
        val lineVisible = value.isEnableLineLogin
        if (lineVisible) {
            // Launched without waiting, so emit returns before the channel id arrives.
            presenter.coroutineScope.launch {
                presenter.initLineLoginBody(true)
            }
        } else {
            view.setLoginChannelId("")
        }
        // The login button is enabled unless both logins are visible. For example, Facebook true
        // and Line false gives enabled.
        view.setLoginButtonEnabled(!(fbVisible && lineVisible))
    }
}
