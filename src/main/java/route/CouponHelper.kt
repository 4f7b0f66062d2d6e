package route

import action.LinkAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.listeners.AppContextHolder
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import launcher.ExternalBrowserLauncher
import navigator.ActivityNavigator
import routemeta.RouteMetaLink

/**
 * Actions for content, promotions, stores and scheme links. A page whose in-app screen the build
 * does not hold yet opens as the shop's web page.
 */
object CouponHelper {
    fun getAppContext(): Context = AppContextHolder.getAppContext()

    fun storeSalePageRoute(index: Int, storeId: Int, currentStores: ArrayList<Int>): LinkAction =
        ActivityNavigator.forFragment(O2OStoreDetailFragment::class.java).apply {
            extras = Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", storeId) }
        }

    fun contentRoute(id: Int, typeName: String, typeKey: String): LinkAction =
        ExternalBrowserLauncher.shopPage("/$typeName/detail/$id")

    /** The promotion's page (PromoteActivity); the plus-size flag has no in-app page to change. */
    fun promotionRoute(id: Int, isPlusSizeMode: Boolean): LinkAction = IntentRoute(IntentRoute.DEFAULT_TYPE).apply {
        intent = com.torlanix.module.promotion.ui.v2.PromoteActivity.intent(getAppContext(), id)
    }

    /** The shop's articles (the shop home's blog header). */
    @JvmStatic
    fun blogRoute(): LinkAction = ExternalBrowserLauncher.pageListRoute(app.pagetype.PageType.Article, config.AppConfig.typeKey(types.ContentType.Article))

    /** An official content of the shop by its kind ("article", "video", "album"); [title] is the list's. */
    @JvmStatic
    fun infoModuleRoute(id: Int, typeName: String, title: String): LinkAction = ExternalBrowserLauncher.shopPage("/$typeName/detail/$id")

    /** The shop's promotion list in the app: the child fragment the settings name, at most 30, as the member zone's link opens it. */
    fun promotionListRoute(): LinkAction = ExternalBrowserLauncher.fragmentRoute(
        Class.forName(app.config.AppSettings.getInstance().getPromotionChildFragmentName()),
        Bundle().apply { putInt(com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.ARG_MAX_COUNT, 30) },
    )

    fun promotionEngineRoute(id: Int, isPlusSizeMode: Boolean): LinkAction =
        ExternalBrowserLauncher.shopPage("/promotionengine/detail/$id" + if (isPlusSizeMode) "?nyIsPlusSizeMode=true" else "")

    /** The sale page list. */
    fun telreMexRoute(): LinkAction = RouteMetaLink(RouteFactory.build("com.torlanix.base.router.args.TelreMexFragment"))

    /** The coupon list (the coupon main screen's first tab), from [context] when there is one. */
    fun navigate(context: Context?) {
        context?.let { app.coupon.routing.CouponRouter(it).buildCouponMainRoute(app.coupon.routing.CouponMainTab.CouponList).navigate(it) }
    }

    /** The store picker for [storeMode] (1: pickup at a store), telling it what to do after the pick ([action]). */
    fun createSelectStoreRoute(storeMode: Int, action: Int, options: com.torlanix.px.selectstore.SelectRetailStoreFragment.Options): LinkAction =
        ActivityNavigator.forFragment(com.torlanix.px.selectstore.SelectRetailStoreFragment::class.java).apply {
            extras = Bundle().apply { putInt("storeMode", storeMode); putInt("action", action) }
        }

    fun linkDataRoute(data: String): LinkAction = ExternalBrowserLauncher.webRoute(data, false)

    /** A fragment by class name, or else a scheme link into the app, with [bundle]. */
    fun intentRoute(fragmentClassName: String?, scheme: String?, bundle: Bundle): LinkAction {
        if (fragmentClassName != null) {
            return ActivityNavigator.forFragment(fragmentClassName).apply { extras = bundle }
        }
        return IntentRoute(IntentRoute.DEFAULT_TYPE).apply {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).putExtras(bundle)
        }
    }
}
