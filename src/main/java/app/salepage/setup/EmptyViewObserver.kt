/*
 * Shows or hides the fragment's empty view from a boolean empty flag. When the list is empty it
 * sets the no-item image and chooses a title. When it is not empty it hides the view and resets
 * it, so an earlier image or title does not remain.
 */
package app.salepage.setup

import android.view.View
import androidx.lifecycle.Observer
import app.listeners.MemberCardDrawables
import com.torlanix.px.telremex.PxTelreMexFragment
import config.AppConfig
import environment.AppEnvironment
import model.ServicePageType
import servicepage.ServicePageResolver
import strings.R_strings

class EmptyViewObserver(private val fragment: PxTelreMexFragment) : Observer<Boolean> {
    override fun onChanged(isEmptyList: Boolean) {
        if (isEmptyList) {
            fragment.emptyView.visibility = View.VISIBLE
            fragment.emptyView.setEmptyImage(MemberCardDrawables.no_item)
            // The retail-store title is used only when retail store is enabled in config, the
            // current page type is RetailStore, and the environment reports no retail-store
            // support. Every other combination falls back to the generic empty title.
            val emptyViewTitle = if (AppConfig.isRetailStoreEnabled() && ServicePageResolver.getServicePageType() == ServicePageType.RetailStore) {
                if (!AppEnvironment.getInstance(fragment.binding.root.context)
                    .isRetailStoreSupported()
                ) {
                    R_strings.empty_salepage_retail_store_not_support_title
                } else {
                    R_strings.empty_salepage_title
                }
            } else {
                R_strings.empty_salepage_title
            }
            fragment.emptyView.setTitle(emptyViewTitle)
            fragment.emptyView.visibility = View.VISIBLE
        } else {
            fragment.emptyView.visibility = View.GONE
            fragment.emptyView.reset()
        }
    }
}
