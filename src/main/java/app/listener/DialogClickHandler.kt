/*
 * Handles dialog button clicks by int type. Type 0 clears the saved browse record of a
 * TelreMexHistoryFragment, empties its adapter and reloads it. Type 1 marks a
 * LoginChecksumFragment as confirmed, continues its flow and dismisses the dialog. Any other type
 * launches the external browser with a Context target.
 */
package app.listener

import android.content.Context
import android.content.DialogInterface
import app.browser.ExternalBrowserLauncher
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.module.login.checksum.LoginChecksumFragment

class DialogClickHandler(@JvmField val target: Any, @JvmField val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as TelreMexHistoryFragment
                // commit writes the empty record synchronously, so reloadHistory below runs after
                // the store already holds "".
                fragment.prefs.preferences.edit().putString("com.torlanix.browse.record", "")
                    .commit()
                fragment.adapter.clear()
                fragment.reloadHistory()
            }

            1 -> {
                val fragment = target as LoginChecksumFragment
                // confirmed is set before onConfirmed and proceed run, so both of them see the
                // confirmed state.
                fragment.confirmed = true
                fragment.onConfirmed()
                fragment.proceed()
                dialogInterface.dismiss()
            }

            else -> {
                val context = target as Context
                ExternalBrowserLauncher.getInstance().launch(context)
            }
        }
    }
}
