/*
 * Holds the card list, one shared state holder and three item callbacks. It renders the item at a
 * given index inside a lazy list scope, passing each callback through unchanged.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyCardItems(
    private val items: List< CreditCardManageItem >,
    private val stateHolder: ItemStateHolder,
    private val onItemClick: (CreditCardManageItem) -> Unit,
    private val onItemSelect: (CreditCardManageItem) -> Unit,
    private val onItemRemove: (CreditCardManageItem) -> Unit,
) {
    /**
     * Content of one item in the credit card list.
     */
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Every item gets the same stateHolder.state rather than a state of its own; an index
        // outside items throws.
        CreditCardManageItemView.Show(
            item = items[index],
            state= stateHolder.state,
            clickListener = onItemClick,
            selectListener = onItemSelect,
            removeListener = onItemRemove,
        )
    }
}
