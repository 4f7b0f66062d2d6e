/*
 * Wraps a PromotionGiftCatalogArg; each invoke converts it with toBundle() and sets that as the
 * RouteInfoBuilder's bundle.
 */
package app.route

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import jh.RouteInfoBuilder

class PromotionGiftCatalogArgsBundler(
    private val args: PromotionGiftCatalogArg
) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
