/*
 * Describes the address book web fragment route as one shared descriptor with a fixed string key,
 * AddressBookWebFragmentArgs as its argument type and LoginInterceptor as its only interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import kotlin.reflect.KClass
import routing.RouteDescriptor

class AddressBookWebFragmentRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<AddressBookWebFragmentArgs> = AddressBookWebFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.AddressBookWebFragment"
    companion object {
        /**
         * Only this class can call the private constructor, and the companion makes exactly one
         * instance.
         */
        val instance = AddressBookWebFragmentRoute()
    }
}
