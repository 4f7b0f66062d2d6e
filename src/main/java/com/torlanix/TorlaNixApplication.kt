package com.torlanix

import android.app.Application
import androidx.work.Configuration
import app.listeners.AppContextHolder
import app.logging.AgathaLogger
import app.listeners.GuidPrefsStore
import app.web.AppComponentHolder
import com.torlanix.base.agatha.AgathaEventSink
import app.welcomepage.utils.GcmRegisterActivityCallback
import config.AppConfig
import java.util.UUID

/**
 * The app's Application: sets up the app-wide holders and config, gives the device its guid on
 * first start, sets up the event log (uploaded through WorkManager), and registers the push-token
 * registration callback.
 */
class TorlaNixApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.set(this)
        AppComponentHolder.init(this)
        AppConfig.init(this)
        AgathaEventSink.Factory.sink = AgathaLogger(this)
        GuidPrefsStore().run {
            if (guid.isEmpty()) putString("com.torlanix.app.guid", UUID.randomUUID().toString())
        }
        registerActivityLifecycleCallbacks(GcmRegisterActivityCallback(this))
    }
}
