/*
 * One dialog click listener serves three screens; action decides which type target is cast to, so
 * a mismatched target throws ClassCastException. Action 0 routes back to the login main page,
 * action 1 calls the confirm callback, and any other value stores the referee's location and name,
 * then closes the screen.
 */
package app.login.dialog

import android.content.DialogInterface
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.nineyirouter.RouteMeta
import confirm.ConfirmDialogAction
import launcher.ExternalBrowserLauncher
import routes.RoutingIds

class LoginDialogClickListener(
    val target: Any,
    val action: Int /* 0 = go back to the login main page, 1 = run the confirm callback, otherwise = save the referee and close the screen */
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                target as LoginPasswordFragment
                dialog.dismiss()
                // The route meta is created, adjusted by applyLoginRoute, and only then used to
                // navigate from the fragment's activity.
                val meta: RouteMeta = RouteFactory.Companion.create(RoutingIds.routingLoginMainFragment)
                AbstractLoginFragment.applyLoginRoute(meta)
                meta.navigate(target.activity, null)
            }
            1 ->
                (target as ConfirmDialogAction).onConfirm.invoke()
            else -> {
                target as LocationRefereeListFragment
                // The location name is saved even when it is null, while the name is saved only
                // when it is non-null. refereeInsert must be set, or the !! throws.
                target.settings.saveLocationName(target.refereeInsert!!.data?.locationName)
                if (target.refereeInsert!!.data?.name != null) {
                    target.settings.saveName(target.refereeInsert!!.data?.name)
                }
                // finish is called before navigateAfterReferee, and the same activity reference is
                // still passed to that call.
                target.activity?.finish()
                ExternalBrowserLauncher.navigateAfterReferee(target.activity)
            }
        }
    }
}
