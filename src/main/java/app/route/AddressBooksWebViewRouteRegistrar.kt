/*
 * Registers the address book web fragment with a route builder under its fully qualified class
 * name, paired with AddressBookWebFragmentRoute, so that route's args type and interceptor apply.
 */
package app.route

import routingdsl.NyRouteBuilder

class AddressBooksWebViewRouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = com.torlanix.web.AddressBooksWebViewFragment::class.java.name,
            simpleRouteDescriptor = AddressBookWebFragmentRoute.instance
        )
    }
    companion object {
        val instance = AddressBooksWebViewRouteRegistrar()
    }
}
