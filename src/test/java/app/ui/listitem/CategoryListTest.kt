/*
 * Checks how CategoryListAdapter turns list items into rows under Robolectric, creating and
 * binding holders directly without a RecyclerView. A layout image item becomes a
 * ProductImageViewHolder. Its image tag holds a rewritten picture URL, and a tap on it both logs
 * an analytics click and posts a SalePageHeadClickEvent on the default EventBus. A default block
 * item becomes an EmptyViewHolder. Each test puts a TextItem at position 0, so the row under test
 * sits at position 1.
 */
package app.ui.listitem

import android.app.Activity
import android.widget.FrameLayout
import app.helper.AnalyticsTracker
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryListTest {
    @Test
    fun theHeadBannerShowsTheOriginalPictureAndATapIsLoggedAndPosted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = LayoutTemplateData().apply {
            title = "Winter sale"
            link = "https://shop.example/winter"
            picturePath = LayoutTemplateData.PicturePath().apply { fullUrl = "https://img.example/t/shop/t/banner.jpg" }
        }
        val adapter = CategoryListAdapter(listOf(TextItem("For you"), LayoutImageItem(banner, 3)))
        val parent = FrameLayout(activity)
        // The cast makes the test fail with ClassCastException if the view type reported for
        // position 1 maps to any other holder.
        val row = adapter.createViewHolder(parent, adapter.getItemViewType(1)) as CategoryViewHolder.ProductImageViewHolder
        adapter.bindViewHolder(row, 1)
        // The expected tag is the given URL with each /t/ segment turned into /o/:
        // .../t/shop/t/banner.jpg becomes .../o/shop/o/banner.jpg.
        assertEquals("https://img.example/o/shop/o/banner.jpg", row.image.tag)

        val posted = ArrayList<Any>()
        // EventBus finds subscriber methods by the @Subscribe annotation, so a bare anonymous
        // object can collect the events.
        val subscriber = object {
            @Subscribe fun on(event: SalePageHeadClickEvent) { posted.add(event) }
        }
        EventBus.getDefault().register(subscriber)
        try {
            row.itemView.performClick()
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // The tracker is a singleton that outlives the test, so only the last entry belongs to
        // this tap; its middle value is the banner's title.
        assertEquals(Triple("Category banner", "Winter sale", "Sale page category"), AnalyticsTracker.getInstance().clickEvents.last())
        // single() fails on zero or several posted events; assertSame demands the very banner
        // object the item was built with, not an equal copy.
        assertSame(banner, (posted.single() as SalePageHeadClickEvent).template)
    }

    @Test
    fun aDefaultBlockIsABlankRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = CategoryListAdapter(listOf(TextItem("For you"), DefaultBlockItem(1)))
        val row = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(1))
        assertTrue(row is CategoryViewHolder.EmptyViewHolder)
    }
}
