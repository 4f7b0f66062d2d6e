/*
 * Builds an EmptyView from an attribute set that gives only a title. The title attribute must fill
 * the title view, the subtitle and button must be hidden because they have no attributes, and the
 * background must be a light grey colour.
 */
package app.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyViewTest {
    /**
     * Subclass that fixes the global style colour to black, so the view can be built in the test.
     */
    class PlainEmptyView(context: android.content.Context, attrs: AttributeSet) : EmptyView(context, attrs) {
        override fun getGlobalStyleColor() = Color.BLACK
    }

    @Test
    fun theAttributesFillThePartsAndMissingOnesAreHidden() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.empty_title, "No orders yet").build()
        val view = PlainEmptyView(activity, attrs)
        assertEquals("No orders yet", view.titleView.text.toString())
        assertEquals(View.GONE, view.subtitleView.visibility)
        assertEquals(View.GONE, view.buttonView.visibility)
        // No background attribute is given, so the expected #f0f0f0 is what the view sets on its
        // own.
        assertEquals(Color.parseColor("#f0f0f0"), (view.background as ColorDrawable).color)
    }
}
