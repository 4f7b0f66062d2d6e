/*
 * Payload for errorToastState and addressBookState, carrying the message text.
 */
package app.retailstore.delivery

data class ShowErrorToast(val message: String)
