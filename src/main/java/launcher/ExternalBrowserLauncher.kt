package launcher

import action.LinkAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.pagetype.PageType
import com.torlanix.MainActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.web.WebViewWithControlsFragment
import config.AppConfig
import external.ExternalUrlLink
import message.MessageType
import navigator.ActivityNavigator
import navigator.ActivityRoute

/**
 * Actions for the shop's pages. A page whose in-app screen the build does not hold yet opens as
 * the shop's web page in a WebViewWithControlsFragment.
 */
object ExternalBrowserLauncher {
    /** The shop's home: the main screen, brought to the front. */
    class ShopRoute : LinkAction() {
        var isFromPush = false

        override fun execute(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .putExtra("com.torlanix.extra.isFromPush", isFromPush)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    fun shopRoute(): ShopRoute = ShopRoute()

    /** Leaves the coupon selector for the shop's main screen. */
    fun navigateFromCouponSelector(activity: Context?) {
        activity?.let { shopRoute().execute(it) }
    }

    /** After the referee was saved: the shop's main screen. */
    fun navigateAfterReferee(activity: Context?) {
        activity?.let { shopRoute().execute(it) }
    }

    /** A custom page of [code] (a `/cmscustompage/<code>` link) in the app. */
    fun storeRoute(code: String): LinkAction =
        fragmentRoute(com.torlanix.cms.CmsPageFragment::class.java, com.torlanix.cms.CmsPageFragment.arguments(app.cms.CmsPageType.CustomPage, code))

    fun hiddenPageRoute(code: String): LinkAction =
        fragmentRoute(com.torlanix.cms.HiddenSalePageFragment::class.java, com.torlanix.cms.CmsPageFragment.arguments(app.cms.CmsPageType.HiddenPage, code))

    /** The shop home of the layout templates (layout v1; the main screen's home tab is the CMS page). */
    fun shopHomeRoute(): LinkAction = fragmentRoute(com.torlanix.layout.ShopHomeFragment::class.java, Bundle())

    fun customPageRoute(position: Int): LinkAction =
        fragmentRoute(com.torlanix.cms.CmsPageFragment::class.java, com.torlanix.cms.CmsPageFragment.arguments(app.cms.CmsPageType.CustomPage, position.toString()))

    fun pageListRoute(type: PageType, typeKey: String): LinkAction = shopPage("/infomodulelist/${type.name.lowercase()}list?type=$typeKey")

    fun messageRoute(type: MessageType): LinkAction = shopPage("/v2/message/${type.name.lowercase()}")

    fun collectionDetailRoute(id: String, name: String): LinkAction = shopPage("/catalog/collectiondetail/$id")

    /** The trace lists: 0 the favourites (the trace tabs), 1 browsing history, 2 back-in-stock alerts. */
    fun listRoute(index: Int): LinkAction = if (index == 0) fragmentRoute(TraceListTabFragment::class.java, Bundle()) else shopPage(
        when (index) {
            1 -> "/v2/browsinghistory"
            else -> "/v2/backinstockalertlist"
        }
    )

    fun activityRoute(activityId: Int): LinkAction = ActivityRoute().apply {
        activityClass = ActivityDetailActivity::class.java
        extras = Bundle().apply { putInt("activityId", activityId) }
    }

    fun fragmentRoute(fragmentClass: Class<*>, bundle: Bundle): LinkAction =
        ActivityNavigator.forFragment(fragmentClass).apply { extras = bundle }

    /** A web page in the app, or in the browser when [external]. */
    fun webRoute(url: String?, external: Boolean): LinkAction =
        if (external) ExternalUrlLink(url ?: "") else fragmentRoute(WebViewWithControlsFragment::class.java, Bundle().apply { putString("com.torlanix.extra.url", url) })

    /** A YouTube video ([videoId]) in the app that shows it, or the browser; nothing for an id that names no video. */
    @JvmStatic
    fun openYoutubeVideo(context: Context, videoId: String) {
        youtube.YoutubeUrlBuilder(videoId).build()?.let { ExternalUrlLink(it).execute(context) }
    }

    internal fun shopPage(path: String): LinkAction = webRoute("https://${AppConfig.getDefaultHost()}$path", false)
}
