/*
 * Checks two click paths. The login checksum page's no-SMS hint hides the error text and asks the
 * test backend for a new code. A link row passes its tel: link on, which starts a dial intent.
 */
package app.photoedit.listener

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import linkitem.LinkItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import support.frame
import support.holder

@RunWith(RobolectricTestRunner::class)
class ViewClickDispatcherTest : AppTest() {
    @Test
    fun theChecksumPagesNoSmsHintSendsANewCode() {
        // Gives the page the arguments it reads: country code, phone number and the remember-me
        // flag.
        val activity = holder(LoginChecksumFragment::class.java, bundleOf("countryCode" to "886", "cellPhone" to "912345678", "rememberMe" to true))
        val page = activity.frame<LoginChecksumFragment>()
        // Shows the error first, so that the click hiding it can be observed.
        page.errorText.visibility = View.VISIBLE
        page.mTvNoReceiveSMS.performClick()
        assertEquals(View.GONE, page.errorText.visibility)
        // The backend keys sent codes as country code and phone joined by a hyphen. The wait also
        // needs the spinner gone, so the request has finished before the error is checked again.
        waitUntil { backend.state().getAsJsonObject("smsCodes").has("886-912345678") && page.loading.visibility == View.GONE }
        assertEquals(View.GONE, page.errorText.visibility)
    }

    @Test
    fun aLinkRowOpensItsLinkThroughTheRouter() {
        // Uses a bare FragmentActivity, so the only started intent is the one the row's click
        // makes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = LinkItemView(activity).apply { data = LinkItemView.LinkItem("Call us", "tel:0212345678") }
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        // Comparing two pairs checks the action and the data URI in one assertion.
        assertEquals(Intent.ACTION_DIAL to "tel:0212345678", started.action to started.dataString)
    }
}
