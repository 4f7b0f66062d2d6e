/*
 * Checks the click handling of several dialogs and popups by showing each in a plain
 * AppCompatActivity, clicking the view in question and reading the effect. Three helpers share the
 * activity's fragment manager. shown adds a DialogFragment and runs pending transactions so its
 * view exists. buttons picks the Button children placed straight under its root view. closed runs
 * pending transactions again so a dismissal has taken effect before isAdded is read.
 */
package app.evlalin

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garravio.sdk.wallet.WalletConfirmDialog
import com.garravio.sdk.wallet.WalletNoticeDialog
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.torlanix.settings.SettingAdapter
import com.torlanix.settings.SettingItem
import com.torlanix.settings.listener.SettingItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WalletDialogsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity
     * and no dialog carries over.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * show only queues a fragment transaction; without executePendingTransactions the dialog's
     * view would not exist yet and requireView would throw.
     */
    private fun <T : DialogFragment> shown(dialog: T): T {
        dialog.show(activity.supportFragmentManager, "dialog")
        activity.supportFragmentManager.executePendingTransactions()
        return dialog
    }

    /**
     * Only direct children of the root count, in child order, so index 0 and 1 are the first and
     * second Button placed straight in the root; buttons nested inside another layout are skipped.
     */
    private fun buttons(dialog: DialogFragment) = (dialog.requireView() as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>() }

    /**
     * A dismissal is also a fragment transaction, so it is run before reading isAdded; false then
     * means the dialog was removed.
     */
    private fun closed(dialog: DialogFragment): Boolean {
        activity.supportFragmentManager.executePendingTransactions()
        return !dialog.isAdded
    }

    /** The wallet's question: its first button (MixedActionClickListener) and second (NavigationClickListener) run their actions and close it. */
    @Test
    fun confirmDialogButtonsRunTheirActionAndClose() {
        val said = ArrayList<String>()
        // Each button gets a fresh dialog, since the first click closes the dialog it was in.
        val first = shown(WalletConfirmDialog().apply { onFirstButtonClick = { said.add("first") } })
        buttons(first)[0].performClick()
        assertTrue(closed(first))
        val second = shown(WalletConfirmDialog().apply { onSecondButtonClick = { said.add("second") } })
        buttons(second)[1].performClick()
        assertTrue(closed(second))
        // Comparing the list also shows each action ran exactly once and in this order.
        assertEquals(listOf("first", "second"), said)
    }

    /** The wallet's notice: its button (PrivacyCheckClickListener) runs its action and closes it. */
    @Test
    fun noticeDialogButtonRunsItsActionAndCloses() {
        var tapped = false
        val notice = shown(WalletNoticeDialog().apply { onButtonClick = { tapped = true } })
        // single fails if the notice holds no Button or more than one directly in its root.
        buttons(notice).single().performClick()
        assertTrue(tapped)
        assertTrue(closed(notice))
    }

    /** The LINE privacy box (PrivacyCheckClickListener 0): the dialog opens with it cleared and the confirm button unusable; ticked, usable; cleared, unusable again. */
    @Test
    fun privacyBoxTogglesTheConfirmButton() {
        val dialog = shown(LineBindingPrivacyDialog())
        // Both parts of the opening state sit in one check: it fails if the box is ticked or the
        // button already takes clicks.
        assertFalse(dialog.checkBox.isChecked || dialog.positiveBtn.isClickable)
        dialog.checkBox.performClick()
        assertTrue(dialog.positiveBtn.isClickable)
        dialog.checkBox.performClick()
        assertFalse(dialog.positiveBtn.isClickable)
    }

    /** The LINE binding result (ResultPopupClickListener 0): its button runs the opener's action. */
    @Test
    fun lineResultButtonRunsItsAction() {
        var tapped = false
        val popup = LineBindingResultPopup(activity).apply { onButtonClick = { tapped = true } }
        // The click goes to the popup's content view itself, not to a child of it.
        popup.contentView.performClick()
        assertTrue(tapped)
    }

    /** The password reset's birthday (ResultPopupClickListener 2): a tap opens the date picker, capped at today; the picked date fills the field. */
    @Test
    fun birthdayTapPicksTheDate() {
        val popup = shown(ResetPasswordMultiFactorAuthPopup())
        popup.birthdayView.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // The picker is added as its own fragment under this tag, so another round of pending
        // transactions runs before the lookup.
        val picker = activity.supportFragmentManager.findFragmentByTag("DatePickerFragment") as DatePickerFragment
        val dialog = picker.dialog as DatePickerDialog
        // A maxDate at or before the current moment shows the picker is capped; a later bound
        // would allow future birthdays.
        assertTrue(dialog.datePicker.maxDate <= System.currentTimeMillis())
        // DatePicker months count from 0, so 4 is May; the expected "1990/05/03" shows the field
        // writes months from 1, zero-padded, with slashes.
        dialog.updateDate(1990, 4, 3)
        // Calling onClick with BUTTON_POSITIVE acts as the OK press that hands the chosen date to
        // the picker's listener.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals("1990/05/03", popup.birthdayView.text.toString())
    }

    /** The settings list's title-only row (MixedActionClickListener 3): a tap is the title's. */
    @Test
    fun titleOnlyRowTellsTheTitleTap() {
        val taps = ArrayList<String>()
        // A dynamic proxy implements the listener by recording the name of each method called on
        // it and returning Unit, so the test sees exactly which callbacks a tap reaches.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingItemClickListener::class.java)) { _, method, _ -> taps.add(method.name); Unit } as SettingItemClickListener
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = SettingAdapter(listOf(SettingItem(21, "Title")), listener)
        }
        activity.setContentView(LinearLayout(activity).apply { addView(list) })
        // A RecyclerView makes no view holders until it is measured and laid out; the 1080 by 2000
        // box leaves room for the single row.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val row: View = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        // Exactly one call is expected, so a tap that also reached another listener method fails.
        assertEquals(listOf("onTitleClick"), taps)
    }
}
