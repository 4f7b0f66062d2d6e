/*
 * Runs a dialog button click for one of two fragments, chosen by index: 0 asks the
 * VerifyCodeFragment's view model for a new verify code, and any other index opens the system
 * location settings.
 */
package app.brivanor.forgetcard

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * ClickListener for Dialogs.
 */
class DialogClickListener(
    val fragment: Fragment, val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The button argument i is ignored, and a fragment of the wrong type makes the cast throw
        // ClassCastException.
        when (index) {
            0 -> with(fragment as VerifyCodeFragment) { viewModel.requestVerifyCode() }
            else -> with(fragment as LocationRefereeListFragment) {
                startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 998)
            }
        }
    }

}
