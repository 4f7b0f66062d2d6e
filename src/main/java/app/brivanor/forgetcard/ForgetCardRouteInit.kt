package app.brivanor.forgetcard

import com.torlanix.nineyirouter.FragmentArgsBuilder

/**
 * Opens the forget-card page as a fragment added to the back stack.
 */
internal val ForgetCardRouteInit: (FragmentArgsBuilder) -> Unit = {
    it.tag = "ForgetMemberCardFragment"
    it.mode = FragmentArgsBuilder.RouteMode.AddStack
}
