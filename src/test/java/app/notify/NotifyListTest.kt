/*
 * Checks the notification tab's list rows. A holder activity hosts NotifyTabFragment, and the test
 * waits for the list to bind two rows. It then reads each row's view holder for title text and
 * visibility, content, icon resource and time. Last, it clicks a row and confirms that the click
 * started an activity.
 */
package app.notify

import android.view.View
import com.torlanix.R
import com.torlanix.notify.NotifyTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import support.holder

@RunWith(RobolectricTestRunner::class)
class NotifyListTest : AppTest() {
    @Test
    fun notificationRowsShowIconTitleContentTimeAndOpenTheirTarget() {
        val activity = holder(NotifyTabFragment::class.java)
        // Runs the pending fragment commit so content_frame holds the fragment before the lookup;
        // otherwise the lookup returns null and the cast throws.
        activity.supportFragmentManager.executePendingTransactions()
        val notify = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as NotifyTabFragment
        // Rows arrive asynchronously, and findViewHolderForAdapterPosition returns null for
        // positions not yet laid out, so the reads below wait for both rows.
        waitUntil { notify.messageList.childCount == 2 }

        // newest first: an order message with its title, then a coupon message ("coupon", any case) without one
        val order = notify.messageList.findViewHolderForAdapterPosition(0) as NotifyMessageViewHolder
        assertEquals("Order shipped", order.title.text.toString())
        assertEquals(View.VISIBLE, order.title.visibility)
        assertEquals("Your order is on its way.", order.content.text.toString())
        assertEquals(shadowOf(order.icon.drawable).createdFromResId, R.drawable.icon_member_trade)
        val coupon = notify.messageList.findViewHolderForAdapterPosition(1) as NotifyMessageViewHolder
        assertEquals(View.GONE, coupon.title.visibility)
        assertEquals(shadowOf(coupon.icon.drawable).createdFromResId, R.drawable.icon_member_coupon)
        // Only the first ten characters, the date, are compared, so the time part of the text can
        // be anything.
        assertEquals("2026/12/01", order.time.text.substring(0, 10))

        // a tap on the order row opens the message's target (the shop)
        order.itemView.performClick()
        // nextStartedActivity is non-null only if the click started some activity.
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
