/*
 * A function object that, when invoked, asks the third-party login web fragment to redirect to
 * login.
 */
package app.login.listener

import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment

class ThirdPartyLoginRedirectAction(private val fragment: IndependentThirdPartyLoginWebFragment) : () -> Unit {
    override fun invoke() { fragment.redirectToLogin() }
}
