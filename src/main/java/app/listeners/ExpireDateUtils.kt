package app.listeners

/** Ends the press-twice-to-leave window: the next back press counts as the first again. */
class ExpireDateUtils(private val state: BackPressState) : Runnable {
    override fun run() {
        state.pressedOnce = false
    }
}
