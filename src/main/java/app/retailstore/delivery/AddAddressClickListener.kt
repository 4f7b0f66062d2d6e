/*
 * Opens the external browser for a result with request code 1002, hosted by the fragment's
 * activity, whenever the bound view is clicked.
 */
package app.retailstore.delivery

import android.view.View
import app.browser.ExternalBrowserLauncher
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class AddAddressClickListener(private val fragment: RetailStoreAddressSelectFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        ExternalBrowserLauncher.openForResult(1002, fragment.activity)
    }
}
