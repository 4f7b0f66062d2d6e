package app.membercard

import com.torlanix.nineyirouter.FragmentArgsBuilder
import com.torlanix.nineyirouter.RouteInfoBuilder

/** Opens the forget-card page on the back stack, under its own tag. */
object BindingFavoriteLocationRouteConfig : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) = builder.fragment {
        it.tag = "ForgetMemberCardFragment"
        it.mode = FragmentArgsBuilder.RouteMode.AddStack
    }
}

/** Opens the bind-card page on the back stack, under its own tag. */
object MemberBindCardRouteConfig : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) = builder.fragment {
        it.tag = "MemberBindCardFragment"
        it.mode = FragmentArgsBuilder.RouteMode.AddStack
    }
}
