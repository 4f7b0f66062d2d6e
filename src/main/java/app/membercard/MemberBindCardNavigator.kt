/*
 * Handles an operation setting, without reading it, by routing to the member bind-card screen. The
 * route is configured with a FragmentInfoSetter for the content frame id and the bind-card route
 * config.
 */
package app.membercard

import app.listeners.IdResources

import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

import app.route.FragmentInfoSetter

internal class MemberBindCardNavigator(private val fragment: MemberCardManagerFragment) : Function1<MembershipCardOperationSettings.OperationSetting, Unit> {
    private val id: Int
        get() = IdResources.content_frame

    override fun invoke(it: MembershipCardOperationSettings.OperationSetting) {
        val meta: RouteMeta = RouteFactory.build("com.torlanix.base.router.args.MemberBindCardFragment")
        meta.addConfig(FragmentInfoSetter(id))
        meta.addConfig(MemberBindCardRouteConfig)
        // getContext may return null after detach, and the value goes to navigate unchecked, with
        // null as the second argument.
        meta.navigate(
            fragment.context,
            null
        )
    }
}
