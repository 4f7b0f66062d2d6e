package app.brivanor.forgetcard

import routeinfo.RouteInfoBuilder

/**
 * An object to wrap the Fragment config lambda in a RouteInfoBuilder.
 */
class WithInfoLambda : (RouteInfoBuilder) -> Unit {
    override fun invoke(routeInfo: RouteInfoBuilder) {
        routeInfo.fragment(FragmentConfigLambda.instance)
    }

    /**
     * The lambda keeps no state, so one shared instance is reused.
     */
    companion object {
        val instance = WithInfoLambda()
    }
}
