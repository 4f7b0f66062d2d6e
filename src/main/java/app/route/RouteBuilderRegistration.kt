/*
 * Groups five registrations into a RouteGroupBuilder: activity registrations go through nyactivity
 * and fragment registrations through nyfragment, called in the order listed.
 */
package app.route

import routebuilder.RouteGroupBuilder

public object RouteBuilderRegistration : (RouteGroupBuilder) -> Unit {
    override fun invoke(p1: RouteGroupBuilder) {
        p1.nyactivity(ShoppingCartActivityRegistration)
        p1.nyactivity(PromotionGiftCatalogActivityRegistration)
        p1.nyfragment(PayLaterDeclarationFragmentRegistration)
        p1.nyfragment(QuickCheckoutWebFragmentRegistration)
        p1.nyactivity(ShoppingCartV2ActivityRegistration)
    }
}
