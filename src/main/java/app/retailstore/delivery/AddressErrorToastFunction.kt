/*
 * Shows a short toast with the message carried by a ShowErrorToast event; any other argument fails
 * the cast.
 */
package app.retailstore.delivery

import android.widget.Toast
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class AddressErrorToastFunction(
    private val fragment: RetailStoreAddressSelectFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val event = (p1 as ShowErrorToast)
        Toast.makeText(
            fragment.context,
            event.message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
