/*
 * Picks one of three dialog reactions by type. Type 0 reloads the coupon list view, and type 1
 * clears and revalidates the phone number on the transfer screen. Any other type cancels the login
 * in progress and dismisses the dialog.
 */
package app.dialog2

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment

class CouponTransferDialogListener(
    val target: Any?,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> (target as CouponListView).reload()
            1 -> {
                val fragment = target as CouponTransferFragment
                // The number is blanked first, so validateInput then checks the empty value.
                fragment.getPhoneInputViewModel().setPhoneNumber("")
                fragment.getPhoneInputViewModel().validateInput()
            }
            else -> {
                // Only the type of the target is checked here
                target as LoginThirdPartyPhoneVerifyFragment
                AbstractLoginFragment.getLoginManager().cancelLogin()
                dialog.dismiss()
            }
        }
    }
}
