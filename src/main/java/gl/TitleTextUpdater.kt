/*
 * Writes each emitted string to both the title text and the title label, so the two always match.
 */
package gl

class TitleTextUpdater(val owner: OrderProgressDelegate) : (String) -> Unit {
    override fun invoke(i: String) {
        val binding = owner.binding
        binding.titleText.text = i
        binding.titleLabel.text = i
    }
}
