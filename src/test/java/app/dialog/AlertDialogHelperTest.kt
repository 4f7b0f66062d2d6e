/*
 * Shows an alert through AlertDialogHelper.showDialog and inspects the latest dialog Robolectric
 * recorded.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlertDialogHelperTest {
    @Test
    fun anEmptyPositiveLabelIsOkAndANullNegativeLabelLeavesTheButtonOut() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var pressed = -1
        // The positive label is passed empty and the negative label null; the test expects the
        // first to fall back to the app's ok string and the second to hide the negative button.
        AlertDialogHelper.showDialog(activity, "", "Saved", "", { _, which -> pressed = which }, null, null, true)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val positive: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.ok), positive.text.toString())
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // The listener stores the which value, so the click must report BUTTON_POSITIVE, not
        // merely close the dialog.
        positive.performClick()
        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed)
    }
}
