/*
 * On a dialog button press, opens the address book web screen in edit mode for the given address
 * id. Its arguments are packed into a bundle, and navigation uses the route name from the
 * fragment's activity. The which argument is ignored, so any button triggers it.
 */
package app.retailstore.delivery

import android.content.DialogInterface
import router.RouteLauncher
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.web.AddressBooksWebViewFragment

class EditAddressDialogListener(private val fragment: RetailStoreAddressSelectFragment, private val addressId: Long) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        RouteLauncher.createRoute(AddressBookWebFragmentArgs(AddressBooksWebViewFragment.ActionType.Edit.value, addressId).toBundle(), "com.torlanix.base.router.args.AddressBookWebFragment").navigate(fragment.activity, null)
    }
}
