/*
 * On a reload event, reapplies the latest panel state and refreshes the view model; nothing
 * happens while no state exists.
 */
package gl

import app.listeners.ReloadEvent

class ReloadHandler(val owner: OrderProgressDelegate) : (ReloadEvent) -> Unit {
    override fun invoke(p1: ReloadEvent) {
        owner.viewModel().stateEvents.value.value?.let {
            owner.updatePanel(it.state)
            owner.viewModel().refresh()
        }
    }
}
