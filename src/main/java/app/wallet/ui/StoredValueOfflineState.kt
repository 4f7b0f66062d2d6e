/*
 * UI state for the offline stored-value view; every field defaults to null, false or a do-nothing
 * refresh callback.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import kotlin.Unit

data class StoredValueOfflineState(
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val cardsState: StoredValueCardsState? = null,
    val onRefresh: () -> Unit = {},
)
