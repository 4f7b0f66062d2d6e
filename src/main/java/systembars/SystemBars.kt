package systembars

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import statusbar.StatusBarHelper
import statusbar.StatusBarStyle

/** Asks the page's host for a status bar of [color] (light icons or not), as StatusBarHelper does. */
fun Fragment.updateStatusBar(color: Int, lightBar: Boolean, target: MutableLiveData<StatusBarStyle>) =
    StatusBarHelper.setStatusBar(color, lightBar, target)
