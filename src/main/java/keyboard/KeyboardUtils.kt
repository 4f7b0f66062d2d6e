/*
 * Hides the soft keyboard, falling back to the activity's focused view when no view is given.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View?) {
        // With no view and no focus, it returns without hiding anything.
        val v = view ?: activity?.currentFocus ?: return
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
    }
}
