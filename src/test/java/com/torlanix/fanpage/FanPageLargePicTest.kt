/*
 * Robolectric tests of FanPageLargePicActivity started with a fan page token and a post id. The
 * counter must track the pager, a tap on a picture must finish the activity, and a refused token
 * must leave the spinner showing with no adapter while the refusal is reported to Crashlytics.
 */
package com.torlanix.fanpage

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.listeners.IdResources
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class FanPageLargePicTest : AppTest() {
    /** The viewer as the fan-page list starts it: the page's token and the post's id. */
    private fun open(postId: String, token: String = "fan-page-token"): FanPageLargePicActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FanPageLargePicActivity::class.java)
            .putExtra("token", token).putExtra("id", postId)
        return Robolectric.buildActivity(FanPageLargePicActivity::class.java, intent).setup().get()
    }

    /**
     * The counter reads position plus one over the photo count, so page index 2 of 3 shows "3/3".
     */
    private fun counter(viewer: FanPageLargePicActivity) = viewer.findViewById<TextView>(IdResources.PageText).text.toString()

    @Test
    fun aPostsPhotosPageWithTheirCounterAndATapCloses() {
        val viewer = open("post-1")
        // The adapter is set only once the photos have loaded, so polling for it waits for the
        // post.
        waitUntil { viewer.adapter != null }
        assertEquals(listOf("https://img.example/fan-1.jpg", "https://img.example/fan-2.jpg", "https://img.example/fan-3.jpg"), viewer.adapter.imageUrls)
        assertEquals("1/3", counter(viewer))
        assertEquals(View.GONE, viewer.findViewById<ProgressBar>(IdResources.notify_list_progressbar).visibility)
        viewer.findViewById<ViewPager>(IdResources.product_salepage_large_picture_pager).currentItem = 2
        assertEquals("3/3", counter(viewer))
        viewer.findViewById<ViewPager>(IdResources.product_salepage_large_picture_pager).getChildAt(0).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun aSinglePhotoPostHasItsOwnPictureAndABadTokenKeepsTheSpinner() {
        val single = open("post-2")
        waitUntil { single.adapter != null }
        assertEquals(listOf("https://img.example/fan-4.jpg"), single.adapter.imageUrls)
        assertEquals("1/1", counter(single))

        // the refusal is reported and no photos show
        val reported = FirebaseCrashlytics.getInstance().exceptions
        // Counts the reports already made, so the wait below checks only reports made after the
        // refused open.
        val before = reported.size
        val refused = open("post-1", "expired")
        waitUntil { reported.drop(before).any { "OAuthException" in it.message.orEmpty() } }
        // With the token refused, no adapter is set and the progress bar stays VISIBLE.
        assertEquals(null, refused.adapter)
        assertEquals(View.VISIBLE, refused.findViewById<ProgressBar>(IdResources.notify_list_progressbar).visibility)
    }
}
