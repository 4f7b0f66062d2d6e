/*
 * Renders one row of an indexed lazy list as an ItemCard, marked selected when its index equals
 * selectedIndex.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.ItemCard

internal class LazyItemsIndexedContent(
    private val items: List<StoredValueCardDataItem>,
    private val selectedIndex: Int?,
    private val onItemClick: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 must lie within items, and a null selectedIndex selects no row.
        ItemCard(
            item = items[p2],
            state = selectedIndex == p2,
            onClick = { onItemClick(p2) })
    }
}
