/*
 * Checks that launch timeout events are uploaded to the fake backend with the device guid and the
 * right user. Before each test, WorkManager is set up with a synchronous executor, so queued
 * upload work runs on the thread that enqueues it. Tests then poll the backend through uploaded()
 * and pick one event by its time field with uploadedWithTime. userId is expected to be "unknown"
 * with no member and the member code while one is signed in.
 */
package app.logging

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import app.helper.LoginHelper
import app.listeners.GuidPrefsStore
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.torlanix.WelcomePageActivity
import com.torlanix.base.agatha.AgathaEventSink
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class EventLogTest : AppTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Reads the backend state anew on each call and keeps only launch timeout events; events from
     * earlier calls stay in the list, so callers match on the time value.
     */
    private fun uploaded() = backend.state().getAsJsonArray("agathaEvents").map { it.asJsonObject }
        .filter { it["eventName"].asString == "event-launch-timeout" }

    @Test
    fun aSlowLaunchIsStoredThenUploadedToTheBackend() {
        // Sets the timeout before the welcome screen launches; the uploaded event is then expected
        // to carry this same value as its time.
        AppConfig.getAppPreferences().prefs.edit().putInt("launch.time.timeout.millis", 20).commit()
        Robolectric.buildActivity(WelcomePageActivity::class.java).setup()
        val event = uploadedWithTime(20)
        assertEquals(GuidPrefsStore().guid, event["guid"].asString)
        assertEquals("unknown", event["userId"].asString)
    }

    /** The uploaded launch timeout of [time], once it is there. */
    private fun uploadedWithTime(time: Int): com.google.gson.JsonObject {
        waitUntil { uploaded().any { it["json"].asString.contains("\"time\":\"$time\"") } }
        // Takes the last match, in case more than one uploaded event carries the same time.
        return uploaded().last { it["json"].asString.contains("\"time\":\"$time\"") }
    }

    @Test
    fun aMemberSignedInWhenTheAppStartsIsOnItsEventsFromTheStart() {
        signIn(1001)
        // The member code is stored before the application's onCreate runs again, so the restarted
        // app is expected to pick up the signed-in member.
        GuidPrefsStore().putString("com.login.member.member.code", "M1001")
        (context as com.torlanix.TorlaNixApplication).onCreate() // the app starts again, the member still signed in
        AgathaEventSink.Factory.sink.logLaunchTimeout(33, 10, 20, true, true)
        assertEquals("M1001", uploadedWithTime(33)["userId"].asString)
    }

    @Test
    fun aSignedInMembersEventsCarryTheMemberUntilLogout() {
        signIn(1001)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // Waits until the welcome screen has started its next activity before logging the event.
        waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        AgathaEventSink.Factory.sink.logLaunchTimeout(31, 10, 20, true, true)
        assertEquals("M1001", uploadedWithTime(31)["userId"].asString)
        // After logout, the next event is expected to fall back to "unknown".
        LoginHelper.logout()
        AgathaEventSink.Factory.sink.logLaunchTimeout(32, 10, 20, true, true)
        assertEquals("unknown", uploadedWithTime(32)["userId"].asString)
    }
}
