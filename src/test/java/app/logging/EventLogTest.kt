package app.logging

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.torlanix.WelcomePageActivity
import config.AppConfig
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class EventLogTest : AppTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    private fun uploaded() = backend.state().getAsJsonArray("agathaEvents").map { it.asJsonObject }
        .filter { it["eventName"].asString == "event-launch-timeout" }

    @Test
    fun aSlowLaunchIsStoredThenUploadedToTheBackend() {
        AppConfig.getAppPreferences().prefs.edit().putInt("launch.time.timeout.millis", 20).commit()
        Robolectric.buildActivity(WelcomePageActivity::class.java).setup()
        waitUntil { uploaded().isNotEmpty() }
        assertTrue(uploaded()[0]["json"].asString.contains("\"time\":\"20\""))
    }
}
