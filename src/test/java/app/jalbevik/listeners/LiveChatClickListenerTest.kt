/*
 * Calls LiveChatClickListener's onClick directly with a throwaway view and checks, through
 * Robolectric's record of started activities, that the next one started by the host is
 * LiveChatWebViewActivity.
 */
package app.jalbevik.listeners

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.web.LiveChatWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveChatClickListenerTest {
    @Test
    fun aTapOpensTheLiveChat() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LiveChatClickListener(activity).onClick(View(activity))
        assertEquals(LiveChatWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
