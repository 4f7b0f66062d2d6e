package logout

import android.content.Context
import app.dialog.DialogHelper
import com.torlanix.MainActivityView

/** Logs the member out when the server ended the session, and refreshes the screen it shows on. */
class ForceLogoutHandler(@JvmField val context: Context) {
    fun logout() {
        DialogHelper.getInstance().loginManager().logout()
        (context as? MainActivityView)?.refreshPage()
    }
}
