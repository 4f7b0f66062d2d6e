/*
 * Handles a location settings result. It refreshes the fragment's current location only when the
 * settings report location as usable. A null response or null states does nothing.
 */
package app.retailstore.delivery

import com.google.android.gms.location.LocationSettingsResponse
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class LocationSettingsCallback(private val fragment: RetailStoreAddressSelectFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as LocationSettingsResponse?
        val states = response?.locationSettingsStates
        if (states?.isLocationUsable == true) {
            fragment.locationViewModel().updateCurrentLocation()
        }
    }
}
