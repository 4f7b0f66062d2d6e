/*
 * Drives a draggable scrollbar: each drag's vertical delta, multiplied by scale, is added to the
 * current scroll position and handed to a coroutine launched on the given scope, because the drag
 * callback itself cannot suspend.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PointerInputScope.scrollbarDragCoroutine(
    isScrollable: Boolean,
    scrollState: ScrollState,
    scale: Float,
    coroutineScope: CoroutineScope
) {
    if (!isScrollable) return
    // Example: position 100, delta 10 and scale 3 give a target of 130.0.
    val onDrag: (PointerInputChange, Offset) -> Unit =
        { pointerInputChange: PointerInputChange, offset: Offset ->
            pointerInputChange.consume()
            val newValue = scrollState.value + offset.y * scale
            coroutineScope.launch(block = VerifyFormState(scrollState, newValue, null))
        }
    detectDragGestures(onDrag = onDrag)
}
