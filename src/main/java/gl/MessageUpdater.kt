/*
 * Copies each emitted string into the owner's message text view.
 */
package gl

class MessageUpdater(val owner: OrderProgressDelegate) : (String) -> Unit {
    override fun invoke(i: String) {
        owner.binding.messageText.text = i
    }
}
