package app.listener

/** Told when the screen's share button is tapped. */
interface OnShareClickListener {
    fun onShareClick()
}
