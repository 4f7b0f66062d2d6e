/*
 * Shows the fragment's progress bar while the loading flag is true. When the flag is false it sets
 * the bar to GONE, which removes it from layout.
 */
package app.salepage.setup

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.px.telremex.PxTelreMexFragment

class LoadingVisibilityObserver(private val fragment: PxTelreMexFragment) : Observer<Boolean> {
    override fun onChanged(isLoading: Boolean) {
        fragment.binding.apply {
            if (isLoading) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }
    }
}
