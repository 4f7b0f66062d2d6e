/*
 * Shows the progress bar for true and hides it with GONE for false; a null value leaves visibility
 * unchanged.
 */
package app.wallet.ui

import android.view.View
import android.widget.ProgressBar

private class ProgressBarVisibilityObserver(private val progressBar: ProgressBar) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
    }
}
