/*
 * Turns a long-press event on an address book row into a confirmation dialog. The dialog's edit
 * and remove actions are handed to listeners that work through the fragment, so it runs against
 * the fragment's current context and resources.
 */
package app.retailstore.delivery

import android.app.AlertDialog
import app.listeners.StringResources
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import dialog.DismissClickListener

/**
 * Used as a plain (Any?) -> Unit handler, so callers can pass it wherever an untyped event
 * callback is expected.
 */
class AddressBookDialogFunction(
    private val fragment: RetailStoreAddressSelectFragment
) : (Any?) -> Unit {
    /**
     * Builds the long-press menu for one address book entry. Cancel only dismisses, while edit and
     * remove both act on event.id. Any argument other than a ShowAddressBookPopupEvent
     * fails the cast with ClassCastException.
     */
    override fun invoke(p1: Any?) {
        // The event carries only the entry id, which is all that the edit and remove listeners
        // receive.
        val event = p1 as ShowAddressBookPopup
        // The dialog's cancelable flag is set to true, so back or an outside tap closes it without
        // editing or removing anything.
        AlertDialog.Builder(fragment.context)
            .setTitle(fragment.resources.getString(StringResources.sidebar_location_book))
            .setMessage(
                fragment.resources.getString(
                    StringResources.retail_store_delivery_address_book_popup_message
                )
            )
            .setNeutralButton(
                fragment.resources.getString(StringResources.cancel),
                DismissClickListener(1)
            )
            .setNegativeButton(
                fragment.resources.getString(
                    StringResources.retail_store_delivery_address_book_popup_edit
                ),
                EditAddressDialogListener(
                    fragment,
                    event.id
                )
            )
            .setPositiveButton(
                fragment.resources.getString(
                    StringResources.retail_store_delivery_address_book_popup_remove
                ),
                DeleteAddressDialogListener(
                        fragment,
                event.id
                    )
            )
            .setCancelable(true)
            .show()
    }
}
