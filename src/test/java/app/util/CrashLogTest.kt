/*
 * Checks what reaches the crash log through Crashlytics. A clear-text page reported by
 * AgathaEventSink is recorded as an AgathaException that names the URL. CrashLogger.logErrorCode
 * records an ordinary failure under an "ErrorCode" message and skips a CancellationException.
 */
package app.util

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torlanix.base.agatha.AgathaEventSink
import com.torlanix.base.agatha.AgathaException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class CrashLogTest {
    /**
     * Both tests read this instance's recorded exceptions list.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()

    @Test
    fun aClearTextPageIsRecordedInTheCrashLog() {
        AgathaEventSink.Factory.get(ApplicationProvider.getApplicationContext())
            .logClearTextUrl("http://shop.example/page", "web", null, null, null, null)
        val recorded = crashlytics.exceptions.last()
        assertTrue(recorded is AgathaException)
        assertTrue(recorded.message!!.contains("http://shop.example/page"))
    }

    @Test
    fun errorCodesAreRecordedButCancellationIsNot() {
        val logger = CrashLogger.getInstance()
        // Counting from the current size keeps exceptions recorded by earlier tests from affecting
        // the check.
        val before = crashlytics.exceptions.size
        logger.logErrorCode("E1", CancellationException())
        logger.logErrorCode("E2", IllegalStateException("x"))
        // Only one of the two calls may add an entry: the IllegalStateException, recorded as
        // "ErrorCode E2".
        assertEquals(before + 1, crashlytics.exceptions.size)
        assertEquals("ErrorCode E2", crashlytics.exceptions.last().message)
    }
}
