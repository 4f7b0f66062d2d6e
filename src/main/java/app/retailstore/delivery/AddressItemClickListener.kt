/*
 * Posts the tapped row's entry, wrapped in SelectAddressBook, to deliveryStoreState.
 */
package app.retailstore.delivery

import android.view.View

class AddressItemClickListener(
    private val adapter: AddressBookAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = adapter.viewModel
        // Reads the entry at click time by the position captured at bind time.
        val addressBookWrapper = adapter.items[position]
        viewModel.deliveryStoreState.postValue(SelectAddressBook(addressBookWrapper))
    }
}
