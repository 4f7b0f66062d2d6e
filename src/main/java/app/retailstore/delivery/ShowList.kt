/*
 * Payload for storeListState and storeSelectionState, wrapping a list of entries.
 */
package app.retailstore.delivery

import app.retailstore.delivery.data.AddressBookEntry

data class ShowList(val list: List<AddressBookEntry>)
