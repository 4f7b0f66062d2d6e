/*
 * Handles each StateEvent. It clears the main activity's state and, for non-Dismiss states with
 * both panels gone, triggers the TradesOrder action. It hides the owner when neither panel is
 * visible and no animation is pending. Otherwise it updates the panel and refreshes the view model
 * while the owner is active.
 */
package gl

import android.view.View
import com.torlanix.ExpireDateUtils
import com.torlanix.MainActivityView

class StateChangeHandler(val owner: OrderProgressDelegate) : (StateEvent) -> Unit {
    override fun invoke(e: StateEvent) {
        (owner.activity as? MainActivityView)?.clearState()
        val state = e.state
        if (state != PanelState.Dismiss) {
            val activity = owner.activity
            if (owner.binding.progressPanel.visibility == View.GONE) {
                if (owner.binding.contentView.visibility == View.GONE) {
                    if (activity is MainActivityView) {
                        activity.handleAction(ExpireDateUtils.ActionType.TradesOrder)
                    }
                }
            }
        }

        val activity = owner.activity
        if (activity is MainActivityView) {
            // The != VISIBLE test treats INVISIBLE like GONE. The early return skips the update
            // even when hasAnimation prevents hiding, but it applies only inside a
            // MainActivityView.
            if (owner.binding.progressPanel.visibility != View.VISIBLE &&
                owner.binding.contentView.visibility != View.VISIBLE
            ) {
                // Neither panel is shown: hide unless an animation is pending
                if (!e.hasAnimation) {
                    owner.hide()
                }
                return
            }
        }
        if (owner.isActive) {
            owner.updatePanel(e.state)
            owner.viewModel().refresh()
        }
    }
}
