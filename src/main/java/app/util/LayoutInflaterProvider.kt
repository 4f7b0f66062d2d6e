package app.util

import android.content.Context
import android.location.LocationManager

/** Device helpers the screens share. */
object LayoutInflaterProvider {
    @JvmStatic
    fun from(context: Context): android.view.LayoutInflater = android.view.LayoutInflater.from(context)

    /** Whether the device's GPS location provider is on. */
    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
}
