/*
 * A callback bound to a fixed index; invoking it passes that index to owner.onSelect.
 */
package app.wallet.ui

internal class IndexCallback(private val owner: CreditCardState, private val index: Int) : () -> Unit {

    override fun invoke() {
        owner.onSelect(index)
    }
}
