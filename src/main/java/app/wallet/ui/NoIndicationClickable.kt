/*
 * Extends Modifier with a click handler that shows no press feedback, such as a ripple, while
 * still honouring enabled.
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Creates a clickable modifier without press indication (no ripple or overlay).
 */
fun Modifier.noIndicationClickable(
    onClick: () -> Unit,
    enabled: Boolean = true,
): Modifier = composed {
    // Remembered inside composed, so each use site keeps one interaction source across
    // recompositions instead of creating a new one.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}
