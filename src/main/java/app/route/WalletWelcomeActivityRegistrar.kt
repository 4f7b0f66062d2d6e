/*
 * Registers WalletWelcomeActivityRoute on the given RouteBuilder, keyed by WalletWelcomeActivity's
 * qualified Java class name.
 */
package app.route

import com.torlanix.wallet.WalletWelcomeActivity
import lh.RouteBuilder

object WalletWelcomeActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(WalletWelcomeActivity::class.java.name, WalletWelcomeActivityRoute)
    }
}
