/*
 * Collects the login screens' route keys as compile-time constants, one key per screen.
 */
package navigation

/** The login pages' route keys. */
object RouteNames {
    /**
     * Being const, this needs RoutingIds.routingLoginMainFragment to be a compile-time constant as
     * well; its value is inlined wherever this key is used.
     */
    const val routingLoginMainFragment = routes.RoutingIds.routingLoginMainFragment
    const val routingLoginPasswordFragment = "com.torlanix.nineyirouter.routeargs.argsgen.LoginPassword"
    const val routingLoginRegisterFragment = "com.torlanix.nineyirouter.routeargs.argsgen.LoginRegister"
    const val routingSocialSignInRegisterFragment = "com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegister"
    const val routingLoginThirdPartyPhoneVerifyFragment = "com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyPhoneVerify"
    const val routingLoginThirdPartyReadyWebFragment = "com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyReadyWeb"
    const val routingLoginCountryPickerFragment = "com.torlanix.nineyirouter.routeargs.argsgen.LoginCountryPicker"
}
