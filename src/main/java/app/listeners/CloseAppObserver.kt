/*
 * Closes the welcome screen each time the LiveData it observes emits.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.torlanix.WelcomePageActivity

class CloseAppObserver(private val activity: WelcomePageActivity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.finish()
    }
}
