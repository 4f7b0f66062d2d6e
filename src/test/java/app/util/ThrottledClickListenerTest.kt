/*
 * Checks that ThrottledClickListener drops a tap that comes less than a second after the previous
 * tap, and that it measures from dropped taps as well.
 */
package app.util

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThrottledClickListenerTest {
    @Test
    fun tapsLessThanASecondApartFromTheLastTapAreDropped() {
        var clicks = 0
        val view = View(ApplicationProvider.getApplicationContext())
        view.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                clicks++
            }
        })
        // Taps fall at 0, 600, 1400 and 2500 ms. The 600 ms tap is dropped, and so is the 1400 ms
        // tap, which is only 800 ms after the dropped one. Only the taps at 0 and 2500 count,
        // giving 2.
        for (gap in listOf(0L, 600L, 800L, 1100L)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(gap))
            view.performClick()
        }
        assertEquals(2, clicks)
    }
}
