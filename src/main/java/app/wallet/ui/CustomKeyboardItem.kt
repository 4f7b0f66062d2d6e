package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// Grid item content that shows the keyboard key at the given index
internal fun CustomKeyboardItem(
    index: Int,
    state: KeyboardState
): @Composable LazyGridItemScope.() -> Unit = {
    KeyboardKey(index, state)
}
