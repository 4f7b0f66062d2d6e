/*
 * Shows a fixed short toast confirming a removal. The argument is ignored, so any value, null
 * included, shows the toast.
 */
package app.retailstore.delivery

import android.widget.Toast
import app.listeners.StringResources
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class RemoveSuccessToastFunction(
    private val fragment: RetailStoreAddressSelectFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        Toast.makeText(
            fragment.context,
            fragment.resources.getString(
                StringResources.retail_store_delivery_address_book_remove_success
            ),
            Toast.LENGTH_SHORT
        ).show()
    }
}
