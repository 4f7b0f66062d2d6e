/*
 * Opens the verification-code page when a NavigateToVerifyCode event arrives and ignores the
 * event's contents. The route is built from a fragment class name and navigated from the
 * fragment's context.
 */
package app.brivanor.forgetcard

import app.listeners.IdResources
import app.route.ContentRouteSetter
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.nineyirouter.RouteFactory

internal class ForgetCardVerifyNavigator(
    private val fragment: ForgetMemberCardFragment
) : (NavigateToVerifyCode) -> Unit {
    override fun invoke(holder: NavigateToVerifyCode) {
        val meta = RouteFactory.Companion.build("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment")
        // The route goes into the content frame and, through ForgetCardRouteInfoInit, gets its tag
        // and is added to the back stack.
        meta.withInfo(ContentRouteSetter(IdResources.content_frame))
        meta.withInfo(ForgetCardRouteInfoInit)
        meta.navigate(fragment.context, null)
    }
}
