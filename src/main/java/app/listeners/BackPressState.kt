package app.listeners

/** Whether back was pressed once on a root tab, so that the next press leaves the app. */
class BackPressState {
    @JvmField
    var pressedOnce = false
}
