/*
 * Payload for storeSearchState, wrapping a list of address book entries.
 */
package app.retailstore.delivery

import app.retailstore.delivery.data.AddressBookEntry

data class ShowListWithoutCurrentStore(val list: List<AddressBookEntry>)
