/*
 * Checks the screenshot alert on the main screen and the permission prompt behind it.
 * FakeMediaStore, registered under the media store authority, keeps inserted pictures in a list
 * and notifies observers of each new row's uri. MainActivity is expected to react by showing an
 * alert for a picture in a screenshot folder and nothing for a camera photo. find walks the view
 * tree to locate the alert by its text. The last test feeds ScreenshotDialogObserver by hand and
 * checks the permission it asks for.
 */
package app.melrabex

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.listeners.ScreenshotDialogObserver
import com.torlanix.MainActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreenshotAlertTest : AppTest() {

    /** The device's picture store: one row per picture, with its name and folder. */
    class FakeMediaStore : ContentProvider() {
        /**
         * Each pair is a picture's display name and relative path; its list index serves as its id
         * in uris.
         */
        private val rows = mutableListOf<Pair<String, String>>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH))
            // The uri's last segment is read as a row index; projection, selection and sort are
            // ignored, and an index past the end gives an empty cursor.
            rows.getOrNull(uri.lastPathSegment!!.toInt())?.let { cursor.addRow(arrayOf(it.first, it.second)) }
            return cursor
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += values!!.getAsString(MediaStore.Images.Media.DISPLAY_NAME) to values.getAsString(MediaStore.Images.Media.RELATIVE_PATH)
            // Returns the new row's uri and notifies observers of it, which is how the activity
            // learns of the picture.
            return Uri.withAppendedPath(uri, (rows.size - 1).toString()).also { context!!.contentResolver.notifyChange(it, null) }
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun alertText(activity: MainActivity): View? =
        find(activity.findViewById(android.R.id.content), activity.getString(R.string.screenshot_detect_alert))

    /**
     * Depth first in child order: returns the first TextView whose text equals the given text, or
     * null when the tree has none.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** The main screen, once a picture with [name] under [path] has been added to the media store. */
    private fun mainWithNewPicture(name: String, path: String): MainActivity {
        // The provider is registered before the activity is built, so the activity's media queries
        // and observers reach the fake.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, path)
        })
        return activity
    }

    @Test
    fun aNewScreenshotShowsTheAlertAndATapHidesIt() {
        val activity = mainWithNewPicture("Screenshot_20240101.png", "Pictures/Screenshots/")
        waitUntil { alertText(activity)?.isShown == true }
        var snackbarView = alertText(activity)!!
        // The text itself takes no clicks, so the loop climbs parents to the first ancestor that
        // has a click listener and taps that.
        while (!snackbarView.hasOnClickListeners()) snackbarView = snackbarView.parent as View
        snackbarView.performClick()
        waitUntil { alertText(activity) == null }
    }

    @Test
    fun aCameraPhotoShowsNoAlert() {
        val activity = mainWithNewPicture("IMG_20240101.jpg", "DCIM/Camera/")
        // Runs two seconds of main looper time, so an alert posted with a delay would have shown
        // before the check for none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(alertText(activity))
    }

    @Test
    fun thePermissionDialogsSettingsButtonAsksForThePermission() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Feeds the observer one change by hand, which is expected to show the dialog under the
        // tag screenshotRequestDialog.
        ScreenshotDialogObserver(activity).onChanged(Unit)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("screenshotRequestDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("screenshotRequestDialog") as DialogFragment
        assertTrue(activity.screenshotDialogShown)
        dialog.requireView().findViewById<View>(R.id.screenshot_request_settings).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("screenshotRequestDialog") == null }
        // The settings button is expected to close the dialog and request READ_MEDIA_IMAGES as the
        // only permission.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
