/*
 * Registers the barcode scanner activity by its fully qualified class name, paired with the route
 * held in BarcodeScannerActivityRoute.instance.
 */
package app.route

import com.torlanix.scan.BarcodeScannerActivity
import routedsl.RouteEntryBuilder

object BarcodeScannerRegistration : (RouteEntryBuilder) -> Unit {
    override fun invoke(builder: RouteEntryBuilder) {
        builder.add(BarcodeScannerActivity::class.java.name, BarcodeScannerActivityRoute.instance)
    }
}
