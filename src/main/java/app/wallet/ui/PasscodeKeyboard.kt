package app.wallet.ui

import android.content.Context
import android.widget.Button
import android.widget.GridLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The passcode keypad's state: the digits entered so far; a full passcode ([length] digits) goes to
 * [onComplete] and the entry starts over.
 */
class KeyboardState(private val length: Int = 6, private val onComplete: (String) -> Unit) {
    val entered = mutableStateOf("")

    /** Told of each change of the entry (the views' dots). */
    var onChange: (String) -> Unit = {}

    /** The key at [index] of the 4×3 pad: 1–9, a blank, 0, backspace. */
    fun press(index: Int) {
        when (index) {
            in 0..8 -> type('1' + index)
            10 -> type('0')
            11 -> entered.value = entered.value.dropLast(1)
        }
        onChange(entered.value)
    }

    private fun type(digit: Char) {
        if (entered.value.length >= length) return
        entered.value += digit
        if (entered.value.length == length) {
            val code = entered.value
            entered.value = ""
            onComplete(code)
        }
    }

    fun clear() {
        entered.value = ""
        onChange("")
    }

    /** The label of the key at [index]. */
    fun label(index: Int): String = when (index) {
        in 0..8 -> ('1' + index).toString()
        10 -> "0"
        11 -> "⌫"
        else -> ""
    }
}

/** The keypad as views: 4×3 keys labelled by [label], a blank one disabled; a key tells [onKey] its index. */
fun KeyboardState.keypad(context: Context, onKey: (Int) -> Unit = ::press) = GridLayout(context).apply {
    columnCount = 3
    for (index in 0 until 12) {
        addView(Button(context).apply {
            text = label(index)
            isEnabled = text.isNotEmpty()
            setOnClickListener { onKey(index) }
        })
    }
}

/** One key of the keypad. */
@Composable
fun KeyboardKey(index: Int, state: KeyboardState) {
    val label = state.label(index)
    Box(
        Modifier.fillMaxWidth().height(56.dp).clickable(enabled = label.isNotEmpty()) { state.press(index) },
        contentAlignment = Alignment.Center
    ) {
        Text(label, fontSize = 24.sp)
    }
}

/** The passcode cursor's blink: fading out and in for ever. */
object CursorAnimationSpecs {
    val infiniteRepeatable = androidx.compose.animation.core.infiniteRepeatable<Float>(
        androidx.compose.animation.core.tween(500), androidx.compose.animation.core.RepeatMode.Reverse
    )
}
