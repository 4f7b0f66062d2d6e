package app.util

import android.content.Context
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Device helpers the screens share. */
object LayoutInflaterProvider {
    @JvmStatic
    fun from(context: Context): android.view.LayoutInflater = android.view.LayoutInflater.from(context)

    /** Whether the device's GPS location provider is on. */
    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

    /** Moves the input focus to [view] and asks for the soft keyboard there. */
    @JvmStatic
    fun requestKeyboard(context: Context, view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}
