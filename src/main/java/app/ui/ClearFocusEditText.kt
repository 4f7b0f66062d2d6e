/*
 * An EditText that drops focus when Back is released before the input method sees the key; final,
 * so subclasses cannot replace this.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

open class ClearFocusEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    final override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // 偵測返回鍵且事件為鬆開時才清除
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            clearFocus()
        }
        // The event is not consumed here, so the default pre-IME handling of the key still runs.
        return super.onKeyPreIme(keyCode, event)
    }
}
