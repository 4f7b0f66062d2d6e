/*
 * A dialog button listener that makes the activity refresh, whichever button was pressed and
 * whichever dialog it came from.
 */
package app.membercard

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class ActivityDialogClickListener(private val activity: MemberCardManagerActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.refresh()
    }
}
