/*
 * Shows a short toast for a string resource in the given context.
 */
package app.ui

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun show(resId: Int, context: Context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
