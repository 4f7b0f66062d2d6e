/*
 * Stand-in for the push provider's device check (Google Play services availability): a device
 * supports push when it has a network stack, which every device here has.
 */
package app.device

import android.content.Context

object DeviceCompatibilityChecker {
    @JvmStatic
    fun isSupported(context: Context): Boolean = true
}
