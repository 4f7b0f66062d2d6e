/*
 * Drives wallet screens through fragment results and checks what their view models and alert
 * dialogs end up showing. Each test attaches a fragment to a bare FragmentActivity and casts its
 * lazily built view model to the concrete type. It then posts bundles under a request key on the
 * activity's fragment manager. The pay test reuses one activity for four results in turn, so the
 * order matters: interrupt with an error, error alone, an empty bundle before a pay token is set,
 * then an empty bundle after.
 */
package app.listeners

import android.app.AlertDialog
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ConfirmToPayViewModel
import com.garravio.sdk.wallet.HostActivity
import com.garravio.sdk.wallet.PasscodeSettingErrorCode
import com.garravio.sdk.wallet.PayErrorCode
import com.garravio.sdk.wallet.VerifyAction
import com.torlanix.R
import events.GrantEvents
import events.ResultEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class WalletResultsTest {
    @Test
    fun passcodeGrantReachesTheWalletHostAndRunsTheWaitingSubmit() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = HostActivity()
        // commitNow attaches the page at once, so it is created and started before the test reads
        // its view model and sends results.
        host.supportFragmentManager.beginTransaction().add(page, "stored.value").commitNow()
        val viewModel = page.viewModelLazy.value as PasscodeSettingErrorCode
        // A bundle without the grant key is expected to change nothing: the change count stays at
        // 0.
        host.supportFragmentManager.setFragmentResult(GrantEvents.REQUEST_KEY, bundleOf())
        assertEquals(0, viewModel.grantChanges.value)

        // Marks a submit as waiting, so the next grant is expected to be submitted as well as
        // stored.
        viewModel.isSubmitPending = true
        // With the grant key present, the test expects three effects: the grant stored, the change
        // count at 1 and the grant passed on as submitted.
        host.supportFragmentManager.setFragmentResult(GrantEvents.REQUEST_KEY, bundleOf("get.grant.result" to "grant-1"))
        assertEquals("grant-1", viewModel.grant)
        assertEquals(1, viewModel.grantChanges.value)
        assertEquals("grant-1", viewModel.submittedGrant.value)
    }

    /**
     * Builds a fresh activity with a VerifyAction attached at once, returning both so a test can
     * post results to the activity and read the step's view model.
     */
    private fun verifyStep(): Pair<FragmentActivity, VerifyAction> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val step = VerifyAction()
        activity.supportFragmentManager.beginTransaction().add(step, "verify").commitNow()
        return activity to step
    }

    /**
     * Idling the main looper lets dialog and view model updates posted by the result listener run
     * before the caller asserts.
     */
    private fun FragmentActivity.payResult(vararg values: Pair<String, Any?>) {
        supportFragmentManager.setFragmentResult(ResultEvents.REQUEST_KEY, bundleOf(*values))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun payOutcomeShowsCancelOrErrorOrConfirmsThePayment() {
        val (activity, step) = verifyStep()
        val viewModel = step.viewModelLazy.value as ConfirmToPayViewModel

        // The interrupt flag comes with an error code, yet the cancel message is expected, so the
        // interrupt wins over the error.
        activity.payResult("pay.interrupt" to true, "pay.err" to "E1")
        assertEquals(activity.getString(R.string.pay_result_cancel), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        activity.payResult("pay.err" to "E1")
        val error = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.error_dialog_system_description), shadowOf(error).message.toString())
        // Pressing the positive button and idling is expected to dismiss the error dialog.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, error.isShowing)

        // No keys and no pay token yet: the result counts as a system error and confirms no token.
        activity.payResult()
        assertEquals(PayErrorCode.SystemError, viewModel.errorCode.value)
        assertNull(viewModel.confirmedToken.value)

        // Once a token is set, the same empty result confirms that token.
        viewModel.payToken = "pay-token-7"
        activity.payResult()
        assertEquals("pay-token-7", viewModel.confirmedToken.value)
    }
}
