/*
 * Fills a RouteInfoBuilder in two steps: the slot goes to the fragment section through
 * FragmentSlotSetter, then the args are stored as the bundle via toBundle.
 */
package app.route

import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import routeinfo.RouteInfoBuilder

public class PayLaterDeclarationArgsSetter(private val args: PayLaterDeclarationFragmentArgs, private val slot: Int) : (RouteInfoBuilder) -> Unit {
    override fun invoke(p1: RouteInfoBuilder) {
        p1.fragment(FragmentSlotSetter(slot))
        p1.bundle = args.toBundle()
    }
}
