package com.torlanix.settings

import androidx.fragment.app.Fragment
import app.helper.LoginHelper

/** The app's settings page (plain: its area brings it; a dialog's listener logs out through its presenter). */
class SettingsFragment : Fragment() {
    var presenter: Presenter? = Presenter()

    class Presenter {
        fun logout() = LoginHelper.logout()
    }
}
