/*
 * Grid span callback that makes an item fill the whole row of a lazy grid.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private val FullSpanItemLambda: LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(currentLineSpan = maxLineSpan)
}
