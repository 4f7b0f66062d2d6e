/*
 * Registers two OnceObserver wrappers on one SingleLiveEvent and sets two values; each value is
 * expected to reach only the first observer, so the second observer sees nothing.
 */
package app.livedata.once

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnceObserverTest {
    @Test
    fun eachEventReachesOnlyTheFirstObserver() {
        val event = SingleLiveEvent<Any?>()
        val seen = mutableListOf<String>()
        event.observeForever(OnceObserver(event, Observer { seen += "a:$it" }))
        event.observeForever(OnceObserver(event, Observer { seen += "b:$it" }))
        event.value = 1
        event.value = 2
        assertEquals(listOf("a:1", "a:2"), seen)
    }
}
