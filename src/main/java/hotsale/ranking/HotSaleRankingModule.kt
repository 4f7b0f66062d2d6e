/*
 * Registers the hot-sale ranking module through AutoService, records the app's package name on
 * initialize, and builds its router config from that name; the fragment name it reports is the
 * ranking fragment's class name.
 */
package hotsale.ranking

import android.app.Application

import com.google.auto.service.AutoService
import com.torlanix.module.hotsale.HotSaleRankingFragment
import com.torlanix.module.hotsale.router.HotSaleRouteConfig

import modules.AppInitializer
import modules.ModuleRegistration

import route.RouteModule

import routing.RouteConfig

@AutoService(ModuleRegistration::class)
class HotSaleRankingModule : RouteModule, AppInitializer {

    /**
     * Null until initialize runs, so createRouter then falls back to an empty name.
     */
    private var packageName: String? = null

    override fun initialize(context: Application) {
        packageName = context.packageName
    }

    override fun createRouter(): RouteConfig {
        return HotSaleRouteConfig(packageName.orEmpty())
    }

    override fun getFragmentName(): String {
        return HotSaleRankingFragment::class.java.name
    }
}
