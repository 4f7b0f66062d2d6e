/*
 * Drives the invite code record screen against the backend state shared through AppTest, signed in
 * as member 1001. The first test appends complete records beyond one page, opens the record
 * fragment and waits for the adapter's two paged lists, then loads more and checks the processing
 * tab's views. The second taps a record and builds the started activity to read its detail.
 * restore trims the records back to five and logs out after each test.
 */
package app.invitecode

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.helper.LoginHelper
import com.google.gson.JsonObject
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.invitecode.record.InviteCodeRecordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import support.frame
import support.holder

@RunWith(RobolectricTestRunner::class)
class InviteCodeRecordTest : AppTest() {
    /**
     * Gson hands back the array held in the state, so records added or removed here change the
     * backend's data in place.
     */
    private fun records() = backend.state().getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("inviteCodeRecords")

    @After
    fun restore() {
        // Removes at index 5 until five remain, dropping everything appended after the first five.
        while (records().size() > 5) records().remove(5)
        LoginHelper.logout()
    }

    @Test
    fun recordsArePagedFromTheBackendPerStatus() {
        // more complete records than one page holds
        repeat(InviteCodeRecordViewModel.PAGE_SIZE + 5) { i ->
            records().add(JsonObject().apply { addProperty("status", "complete"); addProperty("name", "Friend $i"); addProperty("date", "2026/10/01") })
        }
        signIn(1001)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(InviteCodeRecordFragment::class.java.name, null).toBundle())
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as InviteCodeRecordFragment
        val adapter = fragment.adapter

        // The first page holds the two processing records, the second only the first PAGE_SIZE
        // complete ones until more are asked for.
        waitUntil { adapter.firstPage?.size == 2 && adapter.secondPage?.size == InviteCodeRecordViewModel.PAGE_SIZE }
        assertEquals(listOf("Cara Chen", "Eve Lai"), adapter.firstPage!!.map { it.name })
        assertEquals(listOf("Dan Ho", "Fay Kuo", "Gus Yeh"), adapter.secondPage!!.take(3).map { it.name })

        // nearing the end of the loaded complete records loads the next page
        adapter.secondPage!!.loadAround(InviteCodeRecordViewModel.PAGE_SIZE - 1)
        // Three complete records come from the backend and PAGE_SIZE + 5 were appended, giving
        // PAGE_SIZE + 8; "Friend 24" being last means PAGE_SIZE + 5 - 1 = 24, so PAGE_SIZE is 20.
        waitUntil { adapter.secondPage!!.size == InviteCodeRecordViewModel.PAGE_SIZE + 8 }
        assertEquals("Friend 24", adapter.secondPage!!.last()!!.name)

        // the processing page shows its records instead of the empty hint
        val page = (fragment.requireView() as androidx.viewpager2.widget.ViewPager2).getChildAt(0) as RecyclerView
        // Position 0 of the pager's inner RecyclerView is the processing tab.
        val processing = page.findViewHolderForAdapterPosition(0)!!.itemView
        waitUntil { processing.findViewById<View>(R.id.invite_code_record_recycler_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, processing.findViewById<View>(R.id.invite_code_record_empty_layout).visibility)
        // The hint text is still set though its layout is hidden; this checks the text, not
        // whether it shows.
        assertEquals(activity.getString(R.string.invite_code_record_empty_view_hint), processing.findViewById<TextView>(R.id.empty_view_text).text.toString())
    }

    @Test
    fun aRecordTapOpensItsPromotionDetail() {
        signIn(1001)
        val activity = holder(InviteCodeRecordFragment::class.java)
        val fragment = activity.frame<InviteCodeRecordFragment>()
        val page = (fragment.requireView() as androidx.viewpager2.widget.ViewPager2).getChildAt(0) as RecyclerView
        // Waits for the two processing records to be laid out as rows before tapping one.
        waitUntil { page.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.invite_code_record_recycler_view)?.childCount == 2 }
        val rows = page.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.invite_code_record_recycler_view)
        rows.getChildAt(1).performClick()
        // The tap only starts an intent; building a holder activity from that intent shows which
        // fragment and arguments it carries.
        val detail = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The second row is expected to open the detail for promotion engine id 503.
        assertEquals(503L, detail.frame<InviteCodeDetailFragment>().promotionEngineId)
    }
}
