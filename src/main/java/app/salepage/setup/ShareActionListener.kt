/*
 * Handles a share tap by showing a progress dialog and asking the view model to build a share URL.
 * It makes sure the share-URL event is observed for the current view lifecycle, then sends an
 * analytics share event.
 */
package app.salepage.setup

import androidx.lifecycle.LifecycleOwner
import app.helper.AnalyticsTracker
import com.torlanix.px.telremex.PxTelreMexMainFragment
import listener.OnShareClickListener
import strings.R_strings

class ShareActionListener(private val fragment: PxTelreMexMainFragment) : OnShareClickListener {
    /**
     * Remembers which view lifecycle owner already carries the share-URL observer.
     */
    private var observedOwner: LifecycleOwner? = null

    override fun onShareClick() {
        fragment.progressBarDialog.show()

        fragment.viewModel.shareClick()
        // Attaches the observer once per view lifecycle owner. A recreated view brings a new owner
        // and is observed again, while repeated taps on the same view add no duplicate observers.
        if (observedOwner !== fragment.viewLifecycleOwner) {
            observedOwner = fragment.viewLifecycleOwner
            fragment.viewModel.shareUrlEvent.observe(fragment.viewLifecycleOwner) { fragment.onShareUrlReady(it) }
        }

        AnalyticsTracker.getInstance().sendShareEvent(
            fragment.getString(R_strings.fa_share_button),
            (fragment.viewModel.getSelectedCategory()?.id ?: 0).toString(),
            fragment.viewModel.getSelectedCategory()?.name,
            fragment.getString(R_strings.fa_sale_page_category),
            null,
            null,
        )
    }
}
