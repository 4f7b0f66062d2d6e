/*
 * Single callback with no arguments for signalling an error.
 */
package app.shoppingcart.callback

interface ErrorCallback {
    fun onError()
}
