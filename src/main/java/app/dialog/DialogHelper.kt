package app.dialog

import app.helper.LoginHelper

/**
 * Hands out the app-wide helpers that dialogs act through.
 */
class DialogHelper private constructor() {
    fun loginManager(): LoginHelper = LoginHelper

    companion object {
        private val instance = DialogHelper()

        @JvmStatic
        fun getInstance(): DialogHelper = instance
    }
}
