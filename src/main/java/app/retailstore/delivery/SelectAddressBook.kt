/*
 * Payload for deliveryStoreState, carrying the chosen address book wrapper.
 */
package app.retailstore.delivery

import app.retailstore.delivery.data.AddressBookWrapper

data class SelectAddressBook(val wrapper: AddressBookWrapper)
