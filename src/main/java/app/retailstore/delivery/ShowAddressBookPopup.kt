/*
 * Payload for switchStoreState, carrying a single id as its only field.
 */
package app.retailstore.delivery

data class ShowAddressBookPopup(val id: Long)
