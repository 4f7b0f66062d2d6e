package managers

import android.view.View

/** Shows and hides a screen's progress view. */
class ProgressBarManager(private val progress: View) {
    fun startLoadingAnimation() {
        progress.visibility = View.VISIBLE
    }

    fun stopLoadingAndroidAnimation() {
        progress.visibility = View.GONE
    }
}
