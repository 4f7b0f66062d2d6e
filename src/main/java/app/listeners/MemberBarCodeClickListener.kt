package app.listeners

import android.app.AlertDialog
import android.view.View
import com.torlanix.WelcomePageActivity

/**
 * "Member barcode" on the offline page: shows the member's stored code, which works offline.
 */
class MemberBarCodeClickListener(private val activity: WelcomePageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val code = GuidPrefsStore().userCode
        AlertDialog.Builder(activity)
            .setMessage(code.ifEmpty { activity.getString(StringResources.offline_member_code_missing) })
            .setPositiveButton(StringResources.ok, null)
            .show()
    }
}
