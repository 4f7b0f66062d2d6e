/*
 * On a dialog click, it dismisses the dialog and builds the login-main route. It lets
 * AbstractLoginFragment apply its login arguments, then navigates from the register fragment's
 * activity.
 */
package app.login.listener

import android.content.DialogInterface
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.nineyirouter.TorlaNixRouter
import router.RoutePaths

internal class NavigateToLoginMainListener(private val fragment: LoginRegisterFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val routeMeta = TorlaNixRouter.build(RoutePaths.routingLoginMainFragment)
        // The arguments are applied before navigate, so they are on the route when it opens.
        AbstractLoginFragment.applyLoginArgs(routeMeta)
        routeMeta.navigate(fragment.requireActivity(), null)
    }
}
