package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * State of the stored value card list and its selection callback.
 */
data class StoredValueCardsState(
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = {},
)
