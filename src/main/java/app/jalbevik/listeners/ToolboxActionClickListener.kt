/*
 * Routes a click to one of two targets picked by clickType: the toolbox presenter's action
 * handler, or an external browser launch from the login view's activity.
 */
package app.jalbevik.listeners

import android.view.View
import com.torlanix.jalbevik.view.JalbeVik
import app.browser.ExternalBrowserLauncher
import login.LoginViewImpl

/**
 * Unified [View.OnClickListener] for two use cases:
 *
 * - **toolbox ([JalbeVik])**: onClick(view) → presenter.onActionClicked()
 * - **login view ([LoginViewImpl])**: onClick(view) → ExternalBrowserLauncher.launch
 */
class ToolboxActionClickListener(
    private val activity: Any,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only 0 picks the toolbox path; any other value casts activity to LoginViewImpl, which
        // throws ClassCastException if the types do not match.
        when (clickType) {
            0 -> {
                val toolbox = activity as JalbeVik
                toolbox.presenter.onActionClicked()
            }
            else -> ExternalBrowserLauncher.launch((activity as LoginViewImpl).activity, true)
        }
    }
}
