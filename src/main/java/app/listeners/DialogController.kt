package app.listeners

import com.torlanix.activity.NyBaseActionBarActivity

/**
 * Gives the start-up fetch the welcome screen that its dialogs show on.
 */
class DialogController(@JvmField val activity: NyBaseActionBarActivity)
