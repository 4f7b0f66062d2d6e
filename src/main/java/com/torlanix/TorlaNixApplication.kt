package com.torlanix

import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import app.price.PriceFormatHelper
import app.account.AccountConfig
import android.app.Application
import api.continuation.GraphQlClientsSetup
import androidx.work.Configuration
import app.listeners.AppContextHolder
import app.logging.AgathaLogger
import app.listeners.GuidPrefsStore
import app.navi.NaviInfoClassifier
import app.route.RouteBuilderRegistration
import app.route.RouteGroupRegistrar
import app.route.RouteRegistry
import app.web.AppComponentHolder
import com.torlanix.base.agatha.AgathaEventSink
import app.welcomepage.utils.GcmRegisterActivityCallback
import com.torlanix.module.login.LoginRouteGroup
import com.torlanix.nineyirouter.RouteGroupBuilder
import config.AppConfig
import link.LinkRouterHolder
import modules.AppInitializer
import modules.ModuleRegistration
import route.RouteModule
import java.util.ServiceLoader
import java.util.UUID

/**
 * The app's Application: sets up the app-wide holders and config, gives the device its guid on
 * first start, loads the modules (initialized with the app, their routes registered), registers the
 * router's routes and link handler, sets up the event log (uploaded
 * through WorkManager), and registers the push-token registration callback.
 */
class TorlaNixApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.set(this)
        AppComponentHolder.init(this)
        AppConfig.init(this)
        PriceFormatHelper.instance = PriceFormatHelper(AccountConfig(this))
        GraphQlClientsSetup.setUp()
        // Facebook's sign-in (the login screen's LoginManager) needs the SDK set up
        @Suppress("DEPRECATION")
        com.facebook.FacebookSdk.sdkInitialize(this)
        val modules = ServiceLoader.load(ModuleRegistration::class.java, ModuleRegistration::class.java.classLoader).toList()
        modules.filterIsInstance<AppInitializer>().forEach { module -> module.initialize(this) }
        RouteGroupBuilder().let {
            RouteRegistry(it)
            RouteBuilderRegistration(it)
            modules.filterIsInstance<RouteModule>().forEach { module -> module.createRouter()(it) }
            RouteGroupRegistrar.instance(it)
            LoginRouteGroup(it)
            it.addActivity { entries -> entries.register(CouponDetailActivity::class.java.name, couponroutes.RouteContextObject) }
        }
        LinkRouterHolder.handler = NaviInfoClassifier()
        AgathaEventSink.Factory.sink = AgathaLogger(this)
        GuidPrefsStore().run {
            if (guid.isEmpty()) putString("com.torlanix.app.guid", UUID.randomUUID().toString())
            AgathaEventSink.Factory.sink.setGuid(guid)
            if (userCode.isNotEmpty()) AgathaEventSink.Factory.sink.setUserId(userCode)
        }
        registerActivityLifecycleCallbacks(GcmRegisterActivityCallback(this))
    }
}
