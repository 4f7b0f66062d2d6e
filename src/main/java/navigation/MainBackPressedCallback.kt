package navigation

import androidx.activity.OnBackPressedCallback
import com.torlanix.MainActivity

/** The main screen's back handling; the handler decides what a press does. */
class MainBackPressedCallback(
    @JvmField val activity: MainActivity,
    private val handler: (MainBackPressedCallback) -> Any?
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        handler(this)
    }
}
