/*
 * Grid item content that draws only a blank spacer 40 dp tall, giving a vertical gap in a lazy
 * grid.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val spacerLambda: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(40.dp))
}
