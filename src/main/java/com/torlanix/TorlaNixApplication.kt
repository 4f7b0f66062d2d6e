package com.torlanix

import android.app.Application
import api.continuation.GraphQlClientsSetup
import app.listeners.AppContextHolder
import app.listeners.GuidPrefsStore
import app.web.AppComponentHolder
import app.welcomepage.utils.GcmRegisterActivityCallback
import config.AppConfig
import java.util.UUID

/**
 * The app's Application: sets up the app-wide holders and config, gives the device its guid on
 * first start, and registers the push-token registration callback.
 */
class TorlaNixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.set(this)
        AppComponentHolder.init(this)
        AppConfig.init(this)
        GraphQlClientsSetup.setUp()
        GuidPrefsStore().run {
            if (guid.isEmpty()) putString("com.torlanix.app.guid", UUID.randomUUID().toString())
        }
        registerActivityLifecycleCallbacks(GcmRegisterActivityCallback(this))
    }
}
