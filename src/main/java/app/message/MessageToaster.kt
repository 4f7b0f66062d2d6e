package app.message

import android.content.Context
import android.view.View
import android.widget.Toast

/** A short message shown over the screen ([long]: the longer duration). */
class MessageToaster private constructor(private val text: String, private val long: Boolean) {
    /** Shows the message; [anchor] is not used. */
    fun show(context: Context, anchor: View?) {
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun make(text: String, long: Boolean) = MessageToaster(text, long)
    }
}
