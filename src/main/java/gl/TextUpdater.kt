/*
 * Sets the owner's description text to each emitted CharSequence.
 */
package gl

class TextUpdater(val owner: OrderProgressDelegate) : (CharSequence) -> Unit {
    override fun invoke(i: CharSequence) {
        owner.binding.descriptionText.text = i
    }
}
