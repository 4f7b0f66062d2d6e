/*
 * Pairs an enabled flag with the message for a checkout block.
 */
package checkout

data class ShowCheckoutBlockMessage(val isEnable: Boolean, val message: String)
