package app.brivanor.forgetcard

import com.torlanix.nineyirouter.FragmentArgsBuilder

/**
 * Sets up the route arguments for the Verify Code Fragment.
 */
class FragmentConfigLambda : (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        with(builder) {
            fragmentName = "VerifyCodeFragment"
            routeMode = FragmentArgsBuilder.RouteMode.AddStack
        }
    }

    /**
     * The lambda keeps no state, so one shared instance serves every route.
     */
    companion object {
        val instance = FragmentConfigLambda()
    }
}
