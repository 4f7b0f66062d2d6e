/*
 * Holds the outcome of a carrier code update: a success flag and an optional message.
 */
package app.listeners2

data class UpdateCarrierCodeWrapper(
    val isSuccess: Boolean,
    val message: String?
)
