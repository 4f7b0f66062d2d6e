/*
 * Handles Enter in the address field. On key down it requests the keyboard for the fragment's root
 * view and, if the typed text is not empty, asks the view model to switch store by that address.
 * Key up and all other keys pass straight through.
 */
package app.retailstore.delivery

import android.view.KeyEvent
import android.view.View
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.util.LayoutInflaterProvider

class SearchKeyListener(private val fragment: RetailStoreAddressSelectFragment) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        with(fragment) {
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                context?.apply {
                    LayoutInflaterProvider.requestKeyboard(this, rootView)
                }
                val address = addressEditText.text.toString()

                if (address.isNotEmpty()) {
                    deliveryViewModel().switchStore(address)
                }
            }
            // Always returns false, so the field still processes the key, Enter included.
            return false
        }
    }
}
