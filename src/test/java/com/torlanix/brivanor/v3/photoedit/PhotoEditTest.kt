/*
 * Robolectric test for the photo editor as the member tab's take-photo button opens it. It fakes a
 * camera result, opens PhotoEditActivity with the intent the app fired, and drives the overlay
 * with synthetic MotionEvents. The test checks three things: at its start size the photo fills the
 * frame, so a pan is refused; a two-finger spread zooms it to a scale above 1.5 and no more than
 * 8; once zoomed, a downward pan moves it while its top stays at or above the frame top. touch()
 * shares the time field, so each event comes 20 ms after the one before.
 */
package com.torlanix.brivanor.v3.photoedit

import android.app.Activity
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.Button
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.RouteFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class PhotoEditTest : AppTest() {
    /** The editor as the member tab opens it: a photo taken with the camera. */
    private fun editor(): PhotoEditActivity {
        signIn(1001)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(main)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val tab = holder.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3
        tab.requireView().touchables.filterIsInstance<Button>().first { it.text == tab.getString(R.string.member_zone_take_photo) }.performClick()
        // The camera request is taken from the recorded start-for-result calls and answered with
        // RESULT_OK and no data.
        val camera = shadowOf(holder).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        shadowOf(holder).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Each nextStartedActivity call removes one recorded start; the sequence ends at null, and
        // first() then throws if no start named PhotoEditActivity.
        val edit = generateSequence { shadowOf(holder).nextStartedActivity }.first { it.component?.className == PhotoEditActivity::class.java.name }
        assertTrue(edit.getBooleanExtra("arg_is_from_camera", false))
        val editor = Robolectric.buildActivity(PhotoEditActivity::class.java, edit).setup().visible().get()
        // The editor is ready once layout has given the overlay a width and the photo has the same
        // width.
        waitUntil { editor.binding.photo.layoutParams.width == editor.binding.overlay.width && editor.binding.overlay.width > 0 }
        return editor
    }

    /**
     * Event time advances across all gestures in a test, while every event reports a down time of
     * 0.
     */
    private var time = 0L

    private fun touch(editor: PhotoEditActivity, action: Int, vararg points: Pair<Float, Float>) {
        // Pointer ids equal their indexes, so the second finger is pointer 1, as the index encoded
        // into the POINTER_DOWN and POINTER_UP actions expects.
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second; pressure = 1f; size = 1f } }
        time += 20
        editor.binding.overlay.dispatchTouchEvent(MotionEvent.obtain(0, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** One finger down at ([x], [y]) and moved down by [dy] in steps of 10. */
    private fun pan(editor: PhotoEditActivity, x: Float, y: Float, dy: Int) {
        touch(editor, MotionEvent.ACTION_DOWN, x to y)
        // For dy = 60, the finger moves at +10, +20 and so on up to +60, six moves, then lifts at
        // +60; a dy below 10 gives no moves.
        for (step in 10..dy step 10) touch(editor, MotionEvent.ACTION_MOVE, x to y + step)
        touch(editor, MotionEvent.ACTION_UP, x to y + dy)
    }

    @Test
    fun thePhotoCoversTheFrameZoomsWithTwoFingersAndPansWithinIt() {
        val editor = editor()
        val overlay = editor.binding.overlay
        val photo = editor.binding.photo
        assertEquals(overlay.frameTop(), photo.y, 0.5f)
        val cx = overlay.width / 2f
        val cy = overlay.height / 2f

        // at its start size the photo fills the frame: a pan would uncover it and is refused
        val start = photo.translationY
        pan(editor, cx, cy, 60)
        assertEquals(start, photo.translationY, 0f)

        touch(editor, MotionEvent.ACTION_DOWN, cx - 100 to cy)
        touch(editor, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100 to cy, cx + 100 to cy)
        // Fifteen steps of 10 px per finger take the gap from 200 px to 500 px, a 2.5 times
        // spread.
        for (step in 1..15) touch(editor, MotionEvent.ACTION_MOVE, cx - 100 - step * 10f to cy, cx + 100 + step * 10f to cy)
        touch(editor, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 250 to cy, cx + 250 to cy)
        touch(editor, MotionEvent.ACTION_UP, cx - 250 to cy)
        assertTrue("zoomed: ${photo.scaleX}", photo.scaleX > 1.5f && photo.scaleX <= 8f)

        // zoomed in, the photo pans down as long as it still covers the frame
        pan(editor, cx, cy, 60)
        assertTrue(photo.translationY > start)
        // The photo's top edge has to stay at or above the frame top, so no gap opens above it.
        assertTrue(overlay.imagePosition().y <= overlay.frameTop())

        editor.binding.cancel.performClick()
        assertTrue(editor.isFinishing)
    }
}
