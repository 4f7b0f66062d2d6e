/*
 * Models a load as either idle or failed with a message.
 */
package app.productcard4

sealed class LoadState {
    object Idle : LoadState()
    data class Failed(val message: String) : LoadState()
}
