/*
 * Describes the scan result route as one shared descriptor with a fixed key,
 * ScanResultActivityArgs as its argument type and no interceptors, unlike
 * BarcodeScannerActivityRoute.
 */
package app.route

import com.torlanix.base.router.args.ScanResultActivityArgs
import kotlin.reflect.KClass
import routing.RouteDescriptor

class ScanResultActivityRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf()

    override fun getArgsClass(): KClass<ScanResultActivityArgs> = ScanResultActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.ScanResultActivity"
    companion object {
        val instance = ScanResultActivityRoute()
    }
}
