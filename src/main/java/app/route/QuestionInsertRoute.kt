/*
 * Route pairing QuestionInsertFragmentArgs with one interceptor and a fixed key.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import kotlin.reflect.KClass
import nh.RouteProvider

/**
 * Key : com.torlanix.base.router.args.QuestionInsert
 * LoginInterceptor
 */
object QuestionInsertRoute : RouteProvider {
    /**
     * The interceptor is referenced by its class name string, so renaming LoginInterceptor changes
     * this entry along with it, unlike the literal key.
     */
    override fun interceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun argsClass(): KClass<*> = QuestionInsertFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.QuestionInsert"
}
