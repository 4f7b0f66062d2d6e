/*
 * Copies each emitted string into the owner's subtitle text view.
 */
package gl

class SubtitleUpdater(val owner: OrderProgressDelegate) : (String) -> Unit {
    override fun invoke(i: String) {
        owner.binding.subtitleText.text = i
    }
}
