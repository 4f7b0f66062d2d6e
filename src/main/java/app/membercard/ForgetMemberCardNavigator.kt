/*
 * Handles an operation setting by routing to the forget-member-card screen. The setting itself is
 * never read. The route is given a ContentInfoSetter for the content frame id and the
 * favourite-location route config before navigation.
 */
package app.membercard

import app.listeners.IdResources

import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

import app.route.ContentInfoSetter

internal class ForgetMemberCardNavigator(private val fragment: MemberBindCardFragment) : Function1<MembershipCardOperationSettings.OperationSetting, Unit> {
    private val id: Int
        get() = IdResources.content_frame

    override fun invoke(it: MembershipCardOperationSettings.OperationSetting) {
        val meta: RouteMeta = RouteFactory.build("com.torlanix.base.router.args.ForgetMemberCardFragment")
        meta.addConfig(ContentInfoSetter(id))
        meta.addConfig(BindingFavoriteLocationRouteConfig)
        // The fragment's context is nullable once the fragment is detached, and it is passed
        // unchecked, with no extra arguments.
        meta.navigate(
            fragment.context,
            null
        )
    }
}
