package app.util

import android.content.Context
import android.widget.Toast

/** Short messages of the sale-page screens. */
object LoadSalePagesCoroutine {
    @JvmStatic
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
