/*
 * Holds WalletWelcomeActivityArgs; when invoked, converts them with toBundle() and assigns that to
 * the RouteInfoBuilder's bundle property.
 */
package app.route

import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import jh.RouteInfoBuilder

class WalletWelcomeArgsBundler(
    private val args: WalletWelcomeActivityArgs
) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
