/*
 * On any touch of the history list, marks the fragment's address field as touched and requests the
 * keyboard for it. Returning false lets the list still handle the touch itself.
 */
package app.retailstore.delivery

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.LayoutInflaterProvider
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class AddressListTouchListener(private val fragment: RetailStoreAddressSelectFragment, private val recyclerView: RecyclerView) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        fragment.apply {
            // AddressEditFocusListener reads and clears this flag, keeping the list visible
            // through the next focus change.
            touchedAddressEdit = true
            LayoutInflaterProvider.requestKeyboard(recyclerView.context, addressEditText)
        }
        return false
    }
}
