/*
 * Asks for the address book popup on long press by posting ShowAddressBookPopup with the row
 * entry's id to switchStoreState.
 */
package app.retailstore.delivery

import android.view.View

class AddressItemLongClickListener(
    private val adapter: AddressBookAdapter,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val viewModel = adapter.viewModel
        val addressBookId = adapter.items[position].id
        viewModel.switchStoreState.postValue(ShowAddressBookPopup(addressBookId))

        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true
    }
}
