/*
 * On a dialog button press, removes the address book entry with the given id by running
 * RemoveAddressBookCoroutine in the delivery view model's scope. That scope lasts until the view
 * model is cleared, so the removal is not tied to the dialog's lifetime.
 */
package app.retailstore.delivery

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import kotlinx.coroutines.launch

class DeleteAddressDialogListener(private val fragment: RetailStoreAddressSelectFragment, private val addressId: Long) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.deliveryViewModel()
        viewModel.viewModelScope.launch { RemoveAddressBookCoroutine(true, viewModel, addressId).run() }
    }
}
