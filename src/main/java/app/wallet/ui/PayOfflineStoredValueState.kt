/*
 * Immutable state for paying with stored cards. Every field has a default, so a bare instance has
 * no cards, no selection, no code and no-op callbacks.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineStoredValueState(
    val cards: List<StoredCardCode>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onSelect: (index: Int) -> Unit = {},
    val onEntryClick: (StoredCardCode) -> Unit = {},
)
