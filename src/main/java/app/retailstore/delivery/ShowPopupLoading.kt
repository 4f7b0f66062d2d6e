/*
 * Payload for popupLoadingState; creating it without arguments sets shouldShow to true.
 */
package app.retailstore.delivery

data class ShowPopupLoading(val shouldShow: Boolean = true)
