/*
 * Payload type of removeAddressBookSuccessState, carrying the removed entry's id.
 */
package app.retailstore.delivery

data class RemoveAddressBookSuccess(val id: Long)
