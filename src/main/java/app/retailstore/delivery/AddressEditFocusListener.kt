/*
 * Shows the blur overlay and the address history list when the address field gains focus and hides
 * both when it loses focus, after first copying the fragment's address text into the view. A touch
 * flag set by AddressListTouchListener keeps them shown once, even on a focus loss, and is cleared
 * here.
 */
package app.retailstore.delivery

import android.view.View
import android.widget.EditText
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class AddressEditFocusListener(private val fragment: RetailStoreAddressSelectFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        with(fragment) {
            (v as EditText).text = addressEditText.editableText
            // The flag is tested before hasFocus, so a focus loss right after a list touch still
            // leaves the list visible; resetting it limits this to a single change.
            when {
                touchedAddressEdit -> {
                    touchedAddressEdit = false
                    blurView.visibility = View.VISIBLE
                    historyAddressRecyclerView.visibility = View.VISIBLE
                }
                hasFocus -> {
                    blurView.visibility = View.VISIBLE
                    historyAddressRecyclerView.visibility = View.VISIBLE
                }
                else -> {
                    blurView.visibility = View.GONE
                    historyAddressRecyclerView.visibility = View.GONE
                }
            }
        }
    }
}
