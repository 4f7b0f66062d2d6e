package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs

/**
 * One trip to a routed screen: the route key ([path]) and the info blocks that set its bundle and,
 * for a fragment, the container it opens in. An empty path means no route.
 */
class RouteMeta(val path: String) {
    private val infos = ArrayList<RouteInfoBuilder.() -> Unit>()

    /** The bundle the info blocks give (the last one set wins). */
    val args: Bundle?
        get() = info().bundle

    fun isEmpty(): Boolean = path.isEmpty()

    /** The route's own handling for when an interceptor of class [interceptor] stops it, if set. */
    fun interceptInfo(interceptor: kotlin.reflect.KClass<out RouteInterceptor>): intercept.InterceptInfo? = info().interceptInfos[interceptor]

    fun withInfo(block: RouteInfoBuilder.() -> Unit): RouteMeta {
        infos.add(block)
        return this
    }

    fun withArgs(args: args.CouponMainActivityArg): RouteMeta = withInfo { bundle = args.toBundle() }

    fun addExtra(extra: RouteInfoBuilder.() -> Unit): RouteMeta = withInfo(extra)

    fun addConfig(config: (RouteInfoBuilder) -> Unit): RouteMeta = withInfo(config)

    fun addParam(param: (RouteInfoBuilder) -> Unit): RouteMeta = withInfo(param)

    /** Sets up the route's info by [option] before it navigates. */
    fun addOption(option: routeoption.RouteOption): RouteMeta = withInfo { option.apply(this) }

    /** Navigates from [context], when there is one; a [jh.RouteCallbackBase] callback is told once the trip is made. */
    fun navigate(context: Context?, callback: Any?) {
        if (context != null && go(context)) (callback as? jh.RouteCallbackBase)?.onRouted(this)
    }

    /** Puts [args]' bundle (its toBundle()) in the route. */
    fun withArgs(args: Any): RouteMeta = withInfo { bundle = args.javaClass.getMethod("toBundle").invoke(args) as android.os.Bundle }

    /** Tells the destination which screen started the route (the bundle's "source"). */
    fun withSource(source: Enum<*>): RouteMeta = withInfo { (bundle ?: Bundle().also { bundle = it }).putString("source", source.name) }

    /** The route's category (an object such as `navigation.AccountRoutingCategory`), carried as its name. */
    fun withCategory(category: Any): RouteMeta = withInfo { (bundle ?: Bundle().also { bundle = it }).putString("category", category.javaClass.simpleName) }

    fun start(context: Context?, callback: Any?) = navigate(context, callback)

    fun open(context: Context?, callback: Any?) = navigate(context, callback)

    /** Navigates from [context], then tells [callback] if the route was followed. */
    fun route(context: Context, callback: jh.RouteCallbackBase?) {
        if (go(context)) callback?.onRouted(this)
    }

    private fun info(): RouteInfoBuilder = RouteInfoBuilder().also { builder -> infos.forEach { it(builder) } }

    /**
     * Runs the route's interceptors (any of them may stop the trip), then starts the destination
     * activity, or opens the destination fragment in the configured container of [context], or in
     * a ContentFragmentHolderActivity when no container is set.
     */
    fun navigate(context: Context) {
        go(context)
    }

    /** [navigate]; false when an interceptor stopped the trip. */
    private fun go(context: Context): Boolean {
        val spec = RouteTable.get(path) ?: throw IllegalStateException("No route registered for '$path'")
        for (name in spec.interceptors) {
            val interceptor = Class.forName(name).getDeclaredConstructor().newInstance() as RouteInterceptor
            if (!interceptor.proceed(context, this)) return false
        }
        val info = info()
        val fragmentArgs = info.fragmentArgs
        if (spec.isActivity) {
            start(context, Intent(context, spec.destination), info.bundle)
            if (context is Activity && (spec.enterAnim != 0 || spec.exitAnim != 0)) {
                context.overridePendingTransition(spec.enterAnim, spec.exitAnim)
            }
        } else if (fragmentArgs != null && context is FragmentActivity) {
            val manager = context.supportFragmentManager
            val fragment = manager.fragmentFactory.instantiate(context.classLoader, spec.destination.name)
            fragment.arguments = info.bundle
            val transaction = manager.beginTransaction()
            if (fragmentArgs.mode == FragmentArgsBuilder.RouteMode.AddStack) {
                transaction.add(fragmentArgs.containerId, fragment, fragmentArgs.tag).addToBackStack(fragmentArgs.tag)
            } else {
                transaction.replace(fragmentArgs.containerId, fragment, fragmentArgs.tag)
            }
            transaction.commit()
        } else {
            start(context, Intent(context, ContentFragmentHolderActivity::class.java), ContentRedirectActivityArgs(path, info.bundle).toBundle())
        }
        return true
    }

    private fun start(context: Context, intent: Intent, extras: Bundle?) {
        extras?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
