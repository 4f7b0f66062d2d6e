/*
 * Turns three kinds of input into navigation actions (LinkAction): raw URL strings, layout
 * template entries and push messages. resolveUrl does most of the work. It first tries a tel:
 * prefix, a route-meta lookup and a URL keyword. It then decodes and lowercases the URL and, for
 * the app's own hosts, walks a long ordered chain of path regexes, returning a route or null.
 * resolveLayoutTemplate and resolveMessage first try RouteFactory.metaOf and then switch on a
 * target type. They send link-bearing targets back through resolveUrl and fall back to
 * ExternalBrowserLauncher.webRoute when it returns null. The companion's extractIdGroup and
 * isValidId share the -999 value that marks a missing numeric id.
 */
package app.navi

import action.LinkAction
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.listeners.AppContextHolder
import app.pagetype.PageType
import app.navi.UrlMatcher as RefPathMatcher
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import app.util.AppsUrlChecker
import app.util.CrashLogger
import app.util.DeliveryListEvent
import app.util.findEnumOrNull
import appmode.AppModeChecker
import collection.ListUtils
import com.google.android.exoplayer2.SchemeRouteFactory
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.router.RouterUtils
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.web.PrivacyFragment
import com.torlanix.web.PxWebViewActivityPageFragment
import com.torlanix.web.ThirdPartyPaymentRedirectFragment
import com.torlanix.web.WebViewWithControlsFragment
import app.web.AppComponentHolder
import config.AppConfig
import config.SendToCartChecker
import config.ShopType
import external.ExternalUrlLink
import filter.SalePageListFilterOption
import handler.AppLinkHandler
import helper.JsonHelper
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.util.regex.Pattern
import launcher.ExternalBrowserLauncher
import launcher.NotificationPermissionChecker
import login.LoginChecker
import message.MessageType
import navigator.ActivityNavigator
import navigator.ActivityRoute
import navigator.PxPayLinkAction
import payment.ThirdPartyPaymentType
import px.PxPayLink
import px.StoreLookup
import res.R
import route.CouponHelper
import route.IntentRoute
import routemeta.PreviewCartFlag
import routemeta.RouteMetaLink
import routemeta.RouteMetaResolver
import routemeta.ShoppingCartRouteBuilder
import shoppingcart.ShoppingCartRouter
import types.ContentType
import types.PaymentType

/**
 * Implements the three AppLinkHandler entry points. It declares no fields, so each call works from
 * its arguments and from global lookups such as AppConfig, AppComponentHolder and
 * AppContextHolder.
 */
class NaviInfoClassifier : AppLinkHandler {

    /**
     * Returns null both for input it cannot parse and for app paths it deliberately leaves alone.
     * Callers in this class treat null as "open as a web page" by falling back to
     * ExternalBrowserLauncher.webRoute. The checks run in a fixed order and the first hit wins, so
     * moving a branch can change which route a URL gets.
     */
    override fun resolveUrl(url: String?): LinkAction? {
        // Only the ref-path branch assigns and returns this variable; every other branch returns
        // its route directly.
        var routeAction: LinkAction? = null
        if (url == null) {
            return null
        }
        // keeps the raw url; only the search branch decodes it again
        var decodedSource: String = url
        // Checked on the raw string, case-sensitively and before any decoding, so a phone link
        // never reaches the URL parsing below.
        if (url.startsWith("tel:")) {
            return DeliveryListEvent(url)
        }

        // A non-null result from RouteMetaResolver wins over every path rule below, and it is
        // computed from the undecoded URL.
        val routerMetaLinkLogic = RouteMetaResolver.resolveMeta(url)
        if (routerMetaLinkLogic != null) {
            return routerMetaLinkLogic
        }

        val charset = Charsets.UTF_8
        val decodedUrl: String
        val parsedUrl: URL
        try {
            // Everything below matches against this lowercased form, so path patterns must be
            // written in lower case. A pattern with capitals and no (?i) can never match here. A
            // malformed % escape makes URLDecoder throw IllegalArgumentException, which gives null.
            decodedUrl = URLDecoder.decode(url, charset.name()).lowercase()
            // A string without a recognised scheme, such as a bare path, makes URL throw
            // MalformedURLException, and the method returns null through the catch below.
            parsedUrl = URL(decodedUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return null
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return null
        }

        if (parsedUrl.path == null) {
            return null
        }

        // Matched against the raw URL and before the host check, so a URL carrying the configured
        // keyword becomes an ExternalUrlLink whatever its host is.
        if (url.contains(AppConfig.getUrlKeyword())) {
            return ExternalUrlLink(url)
        }

        val parsedHost: String? = parsedUrl.host
        // The host must equal one of the configured app hosts or be a subdomain of one (see
        // isAppHost). Any other host skips every path rule and ends at the final return null. The
        // custom host is only tried when it is configured.
        if (parsedHost != null && (isAppHost(parsedHost, AppConfig.getPrimaryHost()) ||
                isAppHost(parsedHost, AppConfig.getAltHost()) ||
                isAppHost(parsedHost, AppConfig.getDefaultHost()) ||
                !AppConfig.getCustomHost().isEmpty() &&
                isAppHost(parsedHost, AppConfig.getCustomHost()))) {

            var urlPath = parsedUrl.path
            if (AppsUrlChecker.isAppsUrl(decodedUrl)) {
                // Removes the first /apps segment so the rules below see the same path with or
                // without it. For example, /apps/article/detail/5 becomes /article/detail/5, and a
                // bare /apps becomes /. Only urlPath changes; decodedUrl and parsedUri keep the
                // segment.
                urlPath = urlPath.replaceFirst("\\/apps(\\/|\$)".toRegex(), "/")
            }

            // A second parse of the same decoded string, this time through android.net.Uri. It is
            // used for the ref test and for query parameters in later branches.
            val parsedUri = Uri.parse(decodedUrl) ?: return null

            val uriPath = parsedUri.path
            // Ref links are recognised here only when the numeric segment equals this app's shop
            // id. With shop id 12, the paths /ref/12, /ref/12/ and /v2/official/ref/12/salepage/3
            // qualify, while /ref/34/... is not treated as a ref link. Once this branch is entered
            // it always returns, so the general chain below is never reached.
            if (uriPath != null && Pattern.compile("/(ref|v2/official/ref)/" + AppConfig.getShopId() + "(/|/\\S*|)").matcher(uriPath).matches()) {
                // Re-parsed from the lowercased but undecoded URL, so the ref rules see percent
                // escapes as they arrived rather than as decoded characters.
                val parsedUri2 = Uri.parse(url.lowercase())
                if (parsedUri2 != null) {
                    val uriPath2 = parsedUri2.path
                    if (uriPath2 != null) {
                        // A non-empty route from RouteFactory.Lookup for this path takes priority
                        // over every ref pattern. It is held in routeAction and returned at the
                        // end of the branch.
                        val routeMeta = RouteFactory.Lookup.routeOf(uriPath2)
                        if (!routeMeta.isEmpty()) {
                            routeAction = RouteMetaLink(routeMeta)
                        } else if (!RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/salepage/\\d+/{0,1}", "getWebPathRefShopSalePage(...)", uriPath2)) {
                            // The code group accepts any non-space characters except a slash, so
                            // /cmscustompage/ab12/x captures ab12 and ignores the trailing /x.
                            if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "(?i)/cmscustompage/([\\d\\S&&[^/]]+)(/.*|)", "getWebPathRefCustomPage(...)", uriPath2)) {
                                // The store code is read from the raw URL path so that its
                                // original letter case survives; the lowercased uriPath2 only
                                // decided which branch to take. With no path, the still-null
                                // routeAction is returned.
                                val customPagePath = Uri.parse(url).path ?: return routeAction
                                // Group 1 is the optional /v2/official prefix, which is why the
                                // page code is read from group 2.
                                val matcher = Pattern.compile("(/v2/official|)" + JsonHelper.getRefPathPrefix() + "(?i)/cmscustompage/([\\d\\S&&[^/]]+)(/.*|)").matcher(customPagePath)
                                if (matcher.find()) {
                                    val storeCode = matcher.group(2)
                                    val context = AppContextHolder.getAppContext()
                                    val storeLookup = StoreLookup(context)
                                    // A code that StoreLookup recognises becomes a store sale page
                                    // route, built from its store id and the current retail store
                                    // list. Any other code is opened as a store page by the code
                                    // itself.
                                    if (storeLookup.isStoreCode(storeCode)) {
                                        val currentStores = SelectRetailStoreFragment.RetailStoreArgs.getCurrentStores()
                                        return CouponHelper.storeSalePageRoute(0, storeLookup.getStoreId(storeCode), currentStores)
                                    }
                                    return ExternalBrowserLauncher.storeRoute(storeCode)
                                }
                            } else if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "(?i)/cmshiddenpage/([\\d\\S&&[^/]]+)(/.*|)", "getWebPathRefHiddenPage(...)", uriPath2)) {
                                // As in the custom page case, the code is taken from the raw path
                                // to keep its case. If find fails, control drops to the shop route
                                // below.
                                val hiddenPagePath = Uri.parse(url).path ?: return routeAction
                                val matcher = Pattern.compile("(/v2/official|)" + JsonHelper.getRefPathPrefix() + "(?i)/cmshiddenpage/([\\d\\S&&[^/]]+)(/.*|)").matcher(hiddenPagePath)
                                if (matcher.find()) {
                                    return ExternalBrowserLauncher.hiddenPageRoute(matcher.group(2))
                                }
                            } else {
                                // Paths in this group are recognised but given no route.
                                // routeAction is still null at this point, so each of them returns
                                // null and the link is left to the web fallback.
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "(?i)/salepage/([\\d\\S&&[^/]]+)/{0,1}", "getWebPathRefShopSalePageCode(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder(), "/mallsalepagecategory/\\d+/{0,1}", "getWebPathRefShopMallCategory(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/shopsalepagecategory/\\d+/{0,1}", "getWebPathRefShopShopCategory(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/locationlist/{0,1}", "getWebPathRefShopLocationList(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/couponlist/{0,1}", "getWebPathRefShopCouponList(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/coupon/\\d+/{0,1}", "getWebPathRefShopCoupon(...)", uriPath2)) {
                                    return routeAction
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/article/\\d+/{0,1}", "getWebPathRefShopArticle(...)", uriPath2)) {
                                    // When RefPathIdExtractor yields null, null is returned
                                    // instead of falling through to the shop route.
                                    val articleId = RefPathIdExtractor.extractId("/article/(\\d+)/{0,1}", uriPath2)
                                    if (articleId != null) {
                                        // The type string is the literal lowercased word, the same
                                        // form that resolveLayoutTemplate builds from
                                        // pageType.name.lowercase() for this route.
                                        routeAction = CouponHelper.contentRoute(articleId.toInt(), "article".lowercase(), AppConfig.typeKey(ContentType.Article))
                                    }
                                    return routeAction
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/video/\\d+/{0,1}", "getWebPathRefShopVideo(...)", uriPath2)) {
                                    val videoId = RefPathIdExtractor.extractId("/video/(\\d+)/{0,1}", uriPath2)
                                    if (videoId != null) {
                                        routeAction = CouponHelper.contentRoute(videoId.toInt(), "video".lowercase(), AppConfig.typeKey(ContentType.Video))
                                    }
                                    return routeAction
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/album/\\d+/{0,1}", "getWebPathRefShopAlbum(...)", uriPath2)) {
                                    val albumId = RefPathIdExtractor.extractId("/album/(\\d+)/{0,1}", uriPath2)
                                    if (albumId != null) {
                                        routeAction = CouponHelper.contentRoute(albumId.toInt(), "album".lowercase(), AppConfig.typeKey(ContentType.Album))
                                    }
                                    return routeAction
                                }
                                // Another group of ref paths that are recognised and answered with
                                // null.
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/ecoupon/\\d+/{0,1}", "getWebPathRefShopCytero(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/ecouponlist/{0,1}", "getWebPathRefShopCyteroList(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder(), "/myecoupon/{0,1}", "getWebPathRefShopMyCytero(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder(), "/hotsaledaily/{0,1}", "getWebPathRefRankingDaily(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/hotsaleweekly/{0,1}", "getWebPathRefRankingWeekly(...)", uriPath2)) {
                                    return routeAction
                                }
                                // Ref promotions always pass false as the second flag. The non-ref
                                // promotion detail rule reads that flag from RouterUtils.hasFlag
                                // instead.
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/promotion/\\d+/{0,1}", "getWebPathRegPromotion(...)", uriPath2)) {
                                    val promotionId = RefPathIdExtractor.extractId("/promotion/(\\d+)/{0,1}", uriPath2)
                                    if (promotionId != null) {
                                        routeAction = CouponHelper.promotionRoute(promotionId.toInt(), false)
                                    }
                                    return routeAction
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/articlelist/{0,1}", "getWebPathRegArticleList(...)", uriPath2)) {
                                    return ExternalBrowserLauncher.pageListRoute(PageType.Article, AppConfig.typeKey(ContentType.Article))
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/videolist/{0,1}", "getWebPathRegVideoList(...)", uriPath2)) {
                                    return ExternalBrowserLauncher.pageListRoute(PageType.Video, AppConfig.typeKey(ContentType.Video))
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/albumlist/{0,1}", "getWebPathRegAlbumList(...)", uriPath2)) {
                                    return ExternalBrowserLauncher.pageListRoute(PageType.Album, AppConfig.typeKey(ContentType.Album))
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/activity/\\d+/{0,1}", "getWebPathRegActivity(...)", uriPath2)) {
                                    val activityId = RefPathIdExtractor.extractId("/activity/(\\d+)/{0,1}", uriPath2)
                                    if (activityId != null) {
                                        routeAction = ExternalBrowserLauncher.activityRoute(activityId.toInt())
                                    }
                                    return routeAction
                                }
                                // Recognised ref paths that return the still-null routeAction.
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/tradesorderlist/{0,1}", "getWebPathRegTradesOrderList(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/questionlist/{0,1}", "getWebPathRegQuestionList(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/locationrewardpoint/\\d+/{0,1}", "getWebPathRegLocationRewardPoint(...)", uriPath2)) {
                                    return routeAction
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/promotionlist/{0,1}", "getWebPathRegPromotionList(...)", uriPath2)) {
                                    return CouponHelper.promotionListRoute()
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/loyaltypoint", "getWebPathRegLoyaltyPoint(...)", uriPath2)
                                    ||
                                    RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/regularorder/{0,1}", "getWebPathRegRegularOrder(...)", uriPath2)) {
                                    return routeAction
                                }
                                if (RefPathMatcher.matchUrl(StringBuilder("(/v2/official|)"), "/promotionengine/\\d+/{0,1}", "getWebPathRegPromotionEngine(...)", uriPath2)) {
                                    val engineId = RefPathIdExtractor.extractId("/promotionengine/(\\d+)/{0,1}", uriPath2)
                                    if (engineId != null) {
                                        routeAction = CouponHelper.promotionEngineRoute(engineId.toInt(), false)
                                    }
                                    return routeAction
                                }
                            }
                            // Reached when no inner rule returned. This includes custom or hidden
                            // pages whose second regex failed to find a code. In all these cases
                            // the ref link opens the shop home.
                            routeAction = ExternalBrowserLauncher.shopRoute()
                        }
                    }
                }
                // Returns whatever the ref branch left behind: a RouteFactory route, the shop
                // route, or null. Null comes from sale pages and from a reparsed Uri or path that
                // was null.
                return routeAction
            }

            // Most rules from here test this lowercased, decoded path, with /apps removed, using
            // String.matches, so a pattern must cover the whole path; many start with .* to allow
            // any prefix. The else-if chain stops at the first matching pattern. So a rule that
            // matches but cannot extract a valid id ends at the final return null without trying
            // later rules.
            val path = urlPath

            // Sale pages in both forms, numeric id or code, are left to the web fallback.
            if (path.matches(".*/salepage/index/\\d+(/.*|)".toRegex())) {
                return null
            } else if (path.matches("(?i).*/salepage/index/([\\d\\S&&[^/]]+)(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/v2/salepagecomment/list(.*|)".toRegex())) {
                // The sale page id comes from the query of the lowercased URL, so the parameter
                // name has to be lowercase here. A missing parameter passes null into
                // JsonHelper.normalizeUrl.
                val salePageId = parsedUri.getQueryParameter("salepageid")
                val bundle = Bundle()
                bundle.putString("com.torlanix.extra.url", JsonHelper.normalizeUrl(salePageId))
                return ExternalBrowserLauncher.fragmentRoute(ProductAllReviewFragment::class.java, bundle)
            } else if (path.matches("(/v2/official/\\d+/{0,1}|/\\d+/{0,1})".toRegex())) {
                return ExternalBrowserLauncher.shopRoute()
            } else if (path.matches("/shop/home/\\d+(/.*|)".toRegex())) {
                return ExternalBrowserLauncher.shopRoute()
            } else if (path.matches("/home/salepagecategory/\\d+(/.*|)".toRegex())) {
                return ExternalBrowserLauncher.shopRoute()
            } else if (path.matches(".*/salepagecategory/\\d+(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/coupon/detail/\\d+(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/coupon/list(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/article/detail/\\d+(/.*|)".toRegex())) {
                // extractIdGroup uses find, so it takes the first /digits segment anywhere in the
                // path. For example, /article/detail/42 gives 42, but a path with an earlier
                // number, such as /7/article/detail/42, would give 7.
                val articleId = extractIdGroup(1, "/(\\d+)/{0,1}", path)
                if (isValidId(articleId)) {
                    return CouponHelper.contentRoute(articleId, "article".lowercase(), AppConfig.typeKey(ContentType.Article))
                }
            } else if (path.matches(".*/video/detail/\\d+(/.*|)".toRegex())) {
                val videoId = extractIdGroup(1, "/(\\d+)/{0,1}", path)
                if (isValidId(videoId)) {
                    return CouponHelper.contentRoute(videoId, "video".lowercase(), AppConfig.typeKey(ContentType.Video))
                }
            } else if (path.matches(".*/album/detail/\\d+(/.*|)".toRegex())) {
                val albumId = extractIdGroup(1, "/(\\d+)/{0,1}", path)
                if (isValidId(albumId)) {
                    return CouponHelper.contentRoute(albumId, "album".lowercase(), AppConfig.typeKey(ContentType.Album))
                }
            } else if (path.matches(".*/page/([\\d\\S&&[^/]]+)(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/search".toRegex())) {
                try {
                    // Decoded again from the raw URL, without lowercasing. The camel-case query
                    // names read below, such as shopCategoryId and minPrice, and the keyword's
                    // letter case would not survive in the lowercased decodedUrl. On an encoding
                    // error the raw URL is used as it is.
                    decodedSource = URLDecoder.decode(url, charset.name())
                } catch (e: UnsupportedEncodingException) {
                    Log.e("NyNaviInfoClassifier", "Url String Decode error: $e", e)
                }

                // Turns a fragment-style filter block and HTML-escaped ampersands into ordinary
                // query separators so that getQueryParameter sees every filter. For example,
                // .../search?q=shoes#!/f#order=price&amp;minPrice=10 becomes
                // .../search?q=shoes&order=price&minPrice=10.
                val parsedUri2 = Uri.parse(decodedSource.replace("#!/f#", "&").replace("&amp;", "&"))

                // Each absent parameter becomes an empty string rather than null before it goes
                // into the argument.
                val queryKeyword = parsedUri2.getQueryParameter("q") ?: ""
                val categoryId = parsedUri2.getQueryParameter("shopCategoryId") ?: ""
                val orderType = parsedUri2.getQueryParameter("order") ?: ""
                val minPrice = parsedUri2.getQueryParameter("minPrice") ?: ""
                val maxPrice = parsedUri2.getQueryParameter("maxPrice") ?: ""
                val payType = parsedUri2.getQueryParameter("payType") ?: ""
                val shippingType = parsedUri2.getQueryParameter("shippingType") ?: ""
                val tags = parsedUri2.getQueryParameter("tags") ?: ""
                // Splitting an absent or empty tags value gives a one-element list holding an
                // empty string, not an empty list.
                val tagsList = ListUtils.toArrayList(tags.split(","))
                val arg = SearchResultFragmentArgument(
                    queryKeyword,
                    categoryId,
                    orderType,
                    minPrice,
                    maxPrice,
                    payType,
                    shippingType,
                    tagsList
                )

                // The argument travels as a Parcelable under the same key that resolveMessage uses
                // for its search route.
                return ActivityNavigator.forFragment(SearchResultFragment::class.java).apply {
                    extras = Bundle().apply {
                        putParcelable("com.torlanix.search.result.ARG", arg)
                    }
                }
            } else if (path.matches(".*/cytero/list/giftecoupon.*".toRegex())) {
                // Each coupon-list rule hands the raw URL to CouponRouter together with a regex
                // whose named group subTab marks the sub-tab to open.
                return RouteMetaLink(CouponRouter(AppComponentHolder.getInstance().component.context)
                    .buildCouponMainRouteFromUrl(CouponMainTab.CouponList, ".*/cytero/list/(?<subTab>giftecoupon).*".toRegex(), url))
            } else if (path.matches(".*/cytero/list/freeshippingecoupon.*".toRegex())) {
                return RouteMetaLink(CouponRouter(AppComponentHolder.getInstance().component.context)
                    .buildCouponMainRouteFromUrl(CouponMainTab.CouponList, ".*/cytero/list/(?<subTab>freeshippingecoupon).*".toRegex(), url))
            } else if (path.matches(".*/cytero/list/coupon.*".toRegex())) {
                return RouteMetaLink(CouponRouter(AppComponentHolder.getInstance().component.context)
                    .buildCouponMainRouteFromUrl(CouponMainTab.CouponList, ".*/cytero/list/(?<subTab>coupon).*".toRegex(), url))
            } else if (path.matches(".*/ecoupon/list(/.*|)".toRegex())) {
                // Here subTab is an empty group, so the generic coupon list carries no sub-tab.
                return RouteMetaLink(CouponRouter(AppComponentHolder.getInstance().component.context)
                    .buildCouponMainRouteFromUrl(CouponMainTab.CouponList, ".*/ecoupon/list(?<subTab>)(/.*|)".toRegex(), url))
            } else if (path.matches(".*/ecoupon/detail/\\d+(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/cytero/myecoupon/giftecoupon.*".toRegex())) {
                return RouteMetaLink(CouponRouter(AppComponentHolder.getInstance().component.context)
                    .buildCouponMainRouteFromUrl(CouponMainTab.CollectedCouponList, ".*/cytero/myecoupon/(?<subTab>giftecoupon).*".toRegex(), url))
            } else if (path.matches(".*/cytero/myecoupon/freeshippingecoupon.*".toRegex())) {
                return RouteMetaLink(CouponRouter(AppComponentHolder.getInstance().component.context)
                    .buildCouponMainRouteFromUrl(CouponMainTab.CollectedCouponList, ".*/cytero/myecoupon/(?<subTab>freeshippingecoupon).*".toRegex(), url))
            } else if (path.matches(".*/cytero/myecoupon(/.*|)".toRegex())) {
                return RouteMetaLink(CouponRouter(AppComponentHolder.getInstance().component.context)
                    .buildCouponMainRouteFromUrl(CouponMainTab.CollectedCouponList, ".*/cytero/myecoupon(?<subTab>)(/.*|)".toRegex(), url))
            } else if (path.matches(".*/cytero/ecouponhistory(/.*|)".toRegex())) {
                return RouteMetaLink(CouponRouter(AppComponentHolder.getInstance().component.context)
                    .buildCouponMainRouteFromUrl(CouponMainTab.CouponHistory, ".*/cytero/ecouponhistory(?<subTab>)(/.*|)".toRegex(), url))
            } else if (path.matches("/hotsaleranking/\\w+(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/hotsaleranking(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/promotion/detail/\\d+(/.*|)".toRegex())) {
                val promotionId = extractIdGroup(1, "/(\\d+)/{0,1}", path)
                // RouterUtils.hasFlag reads the raw URL, and its result is passed as the second
                // promotion flag.
                val nyIsPlusSizeMode = RouterUtils.hasFlag(url)
                if (isValidId(promotionId)) {
                    return CouponHelper.promotionRoute(promotionId, nyIsPlusSizeMode)
                }
            } else if (path.matches(".*/hidden/([\\d\\S&&[^/]]+)(/.*|)".toRegex())) {
                try {
                    // Re-parsed from the raw URL so that the hidden page code keeps its original
                    // case; the branch test used the lowercased form. A raw URL that fails to
                    // parse returns null.
                    val urlForRev = URL(url)

                    val pattern = Pattern.compile(".*/hidden/([\\d\\S&&[^/]]+)(/.*|)")
                    val matcher = pattern.matcher(urlForRev.path)
                    if (matcher.find()) {
                        return ExternalBrowserLauncher.hiddenPageRoute(matcher.group(1))
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return null
                }

            } else if (path.matches(".*/storelist/\\d+(/.*|)".toRegex())) {
                return null
            } else if (path.matches("(/v2/official/{0,1}|/{0,1})".toRegex())) {
                return ExternalBrowserLauncher.shopRoute()
            } else if (path.matches(".*/articledetail/\\d+/\\d+(/.*|)".toRegex())) {
                // Takes the second number of the first /number/number pair, so /articledetail/5/42
                // gives 42.
                val articleId = extractIdGroup(2, "/(\\d+)/(\\d+)/{0,1}", path)
                if (isValidId(articleId)) {
                    return CouponHelper.contentRoute(articleId, "article".lowercase(), AppConfig.typeKey(ContentType.Article))
                }
            } else if (path.matches(".*/videodetail/\\d+/\\d+(/.*|)".toRegex())) {
                val videoId = extractIdGroup(2, "/(\\d+)/(\\d+)/{0,1}", path)
                if (isValidId(videoId)) {
                    return CouponHelper.contentRoute(videoId, "video".lowercase(), AppConfig.typeKey(ContentType.Video))
                }
            } else if (path.matches(".*/albumdetail/\\d+/\\d+(/.*|)".toRegex())) {
                val albumId = extractIdGroup(2, "/(\\d+)/(\\d+)/{0,1}", path)
                if (isValidId(albumId)) {
                    return CouponHelper.contentRoute(albumId, "album".lowercase(), AppConfig.typeKey(ContentType.Album))
                }
            } else if (path.matches(".*/infomodulelist.*".toRegex())) {
                // Tests the whole decoded URL, not only the path, so a list name in the query or
                // fragment also selects that list. When none of the three list names appears, the
                // default route from CouponHelper is used.
                if (decodedUrl.matches(".*/articlelist(/?.*|)".toRegex())) {
                    return ExternalBrowserLauncher.pageListRoute(PageType.Article, AppConfig.typeKey(ContentType.Article))
                } else if (decodedUrl.matches(".*/albumlist(/?.*|)".toRegex())) {
                    return ExternalBrowserLauncher.pageListRoute(PageType.Album, AppConfig.typeKey(ContentType.Album))
                } else if (decodedUrl.matches(".*/videolist(/?.*|)".toRegex())) {
                    return ExternalBrowserLauncher.pageListRoute(PageType.Video, AppConfig.typeKey(ContentType.Video))
                } else {
                    return CouponHelper.telreMexRoute()
                }
            } else if (path.matches(".*/activity/\\d+(/.*|)".toRegex())) {
                val activityId = extractIdGroup(1, "/(\\d+)/{0,1}", path)
                if (isValidId(activityId)) {
                    return ExternalBrowserLauncher.activityRoute(activityId)
                }
            } else if (path.matches(".*/tradesorder/tradesorderlist(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/question/customerservicecenter(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/question/questioninsert/0".toRegex())) {
                return null
            } else if (path.matches(".*/vipmember(/|)".toRegex()) ||
                    path.matches(".*/vipmember/index(/|)".toRegex())) {
                return null
            } else if (path.matches(".*/vipmember/profile(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/loyaltypoint/ecouponlist(/.*|)".toRegex())) {
                // Opens the point-exchange coupon activity directly by class, with no extras.
                return ActivityRoute().apply { activityClass = CouponPointExchangeListActivity::class.java }
            } else if (path.matches(".*/loyaltypoint/index(/.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/promotion/list(/.*|)".toRegex())) {
                return CouponHelper.promotionListRoute()

            } else if (path.matches(".*/storedetail/\\d+/\\d+(/.*|)".toRegex())) {
                // The store id is the second number of the pair, so /storedetail/3/88 gives 88. It
                // is stored as an Int extra.
                val storeId = extractIdGroup(2, "/(\\d+)/(\\d+)/{0,1}", path)
                if (isValidId(storeId)) {
                    val bundle = Bundle()
                    bundle.putInt("com.torlanix.o2oshop.shopDetail", storeId)

                    return ActivityNavigator.forFragment(O2OStoreDetailFragment::class.java).apply {
                        this.extras = bundle
                    }
                }
            } else if (path.matches(".*/shoppingcart/index.*".toRegex())) {
                // previewType is read from the raw URL, so its value keeps its case. Any non-empty
                // value gives a preview route wrapped in RouteMetaLink. An absent or empty value
                // gives the plain cart route, unwrapped.
                val previewType = Uri.parse(url).getQueryParameter("previewType")
                return if (!previewType.isNullOrEmpty()) {
                    val context = AppComponentHolder.getInstance().component.context
                    ShoppingCartRouteBuilder(context).previewRoute(previewType).let { RouteMetaLink(it) }
                } else {
                    AppComponentHolder.getInstance().component.context.let { context ->
                        ShoppingCartRouteBuilder(context).cartRoute()
                    }
                }
            } else if (path.matches(".*/frontline/sendtocart".toRegex())) {
                val context = AppComponentHolder.getInstance().component.context
                // When SendToCartChecker reports that it is unavailable, the code is passed as a
                // Bundle extra to the shopping cart scheme route. A missing code puts a null
                // string into the bundle.
                if (!SendToCartChecker(context).isAvailable) {
                    val bundle = Bundle()
                    bundle.putString(
                        "sendToCartCode",
                        Uri.parse(url).getQueryParameter("sendToCartCode")
                    )
                    // Legacy mode builds the intent route through SchemeRouteFactory, with the
                    // scheme string as its only argument, and then sets the same ACTION_VIEW
                    // intent on the route explicitly. Other modes go through
                    // CouponHelper.intentRoute with no class name.
                    return if (AppModeChecker.isLegacyMode()) {
                        val routeArgs = arrayOf<Any?>(
                            CouponHelper.getAppContext()
                                .getString(R.string.scheme_shoppingcart)
                        )
                        val intent1 = Intent(Intent.ACTION_VIEW)
                        val intentRoute = SchemeRouteFactory.create(
                            IntentRoute.DEFAULT_TYPE,
                            routeArgs,
                            intent1,
                            Intent.CATEGORY_DEFAULT,
                            bundle
                        )
                        intentRoute.intent = intent1
                        intentRoute
                    } else {
                        CouponHelper.intentRoute(
                            null,
                            AppComponentHolder.getInstance().component.context
                                .getString(R.string.scheme_shoppingcart),
                            bundle
                        )
                    }
                } else {
                    // Otherwise a cart URL is built on the default host from the code and the shop
                    // id. Kotlin string templates print null as the text null, so a missing
                    // sendToCartCode ends up as sendToCartCode=null in that URL.
                    val sendToCartCode = Uri.parse(url).getQueryParameter("sendToCartCode")
                    val host = AppConfig.getDefaultHost()

                    val shopId = AppConfig.getShopId()
                    val shoppingCartV2Url =
                        "https://$host" + "/V2/FrontLine/SendToCart?sendToCartCode=$sendToCartCode&shopId=$shopId"

                    // The preview flag comes from a second SendToCartChecker query and rides on
                    // the route as a PreviewCartFlag extra.
                    val isPreviewCartMode = SendToCartChecker(context).isSendToCartEnabled

                    return RouteMetaLink(
                        ShoppingCartRouter.shoppingCartRoute(
                            ShoppingCartV2Arg(
                                shoppingCartV2Url
                            )
                        ).apply {
                            addExtra(PreviewCartFlag(isPreviewCartMode))
                        }
                    )
                }
            } else if (path.matches(".*/promotionengine/detail/\\d+(/.*|)".toRegex())) {
                val promotionId = extractIdGroup(1, "/(\\d+)/{0,1}", path)
                // As with promotion detail, the second flag comes from RouterUtils.hasFlag on the
                // raw URL.
                val nyIsPlusSizeMode = RouterUtils.hasFlag(url)
                if (isValidId(promotionId)) {
                    return CouponHelper.promotionEngineRoute(promotionId, nyIsPlusSizeMode)
                }
            } else if (path.matches(".*/v2/vipmember/customlinkrelay.*".toRegex())) {
                return null
            } else if (path.matches(".*/v2/activity/relay.*".toRegex())) {
                // A missing shopId returns null. The value is parsed with toInt, which throws
                // NumberFormatException for non-numeric text; resolveUrl has no catch for it, so
                // the exception reaches the caller.
                val shopId = Uri.parse(url).getQueryParameter("shopId") ?: return null
                // Three conditions must all hold: the shop id equals this app's, the shop type is
                // ShopType.PX, and the raw URL's host equals the decoded host ignoring case.
                // Otherwise the method ends at the final return null. The raw URL, not the
                // lowercased one, is given to the web page fragment.
                if (AppConfig.getShopId() == shopId.toInt() &&
                        AppConfig.getShopType() === ShopType.PX && Uri.parse(url).host.equals(parsedHost, ignoreCase = true)) {
                    val bundle = Bundle()
                    bundle.putString("com.torlanix.extra.url", url)

                    return ExternalBrowserLauncher.fragmentRoute(PxWebViewActivityPageFragment::class.java, bundle)
                }
            } else if (path.matches(".*/v2/shop/customlinkrelay.*".toRegex())) {
                // For PX Pay
                val payType = Uri.parse(url).getQueryParameter("type") ?: return null
                // equals is case-sensitive here, so the type value must already be lowercase to
                // match the lowercased enum name. Any other type falls through to return null.
                if (PaymentType.PXPay.name.lowercase().equals(payType)) {
                    val pxPayLink = PxPayLink()
                    return PxPayLinkAction(pxPayLink)
                }
            } else if (path.matches(".*/v2/partialpickup/(receiverelay|redirectrelay).*".toRegex())) {
                return null
            } else if (path.matches(".*/fsevent/\\d+/(.*|)".toRegex())) {
                return null
            } else if (path.matches(".*/v2/gamemodule/\\d+/(.*|)".toRegex())) {
                // The raw and decoded hosts must agree, ignoring case; otherwise the game page
                // gets no route.
                val rawHost = Uri.parse(url).host
                if (rawHost == null || !rawHost.equals(parsedHost, ignoreCase = true)) {
                    return null
                }
                val bundle = Bundle()
                bundle.putString("com.torlanix.extra.url", url)
                // In legacy mode the game page is left to the web fallback. Otherwise the raw URL
                // goes to the web view fragment with controls, which is named by its class name.
                return if (AppModeChecker.isLegacyMode()) {
                    null
                } else {
                    CouponHelper.intentRoute(WebViewWithControlsFragment::class.java.name, null, bundle)
                }
            } else if (path.matches(".*/myaccount/locationBooks(/|)".toRegex())) {
                return null
            } else if (path.matches(".*/V2/Invoice/InvoiceDetail/.*".toRegex())) {
                return null
            } else if (path.matches(".*/v2/location/bindingfavoritelocation.*".toRegex())) {
                return null
            } else if (path.matches(".*/myaccount/privacy.*".toRegex())) {
                return ExternalBrowserLauncher.fragmentRoute(PrivacyFragment::class.java, Bundle())
            } else if (path.matches(".*/catalog/collectionlist.*".toRegex())) {
                return ActivityNavigator.forFragment(IxroRixListFragment::class.java)
            } else if (path.matches(".*/catalog/collectiondetail.*".toRegex())) {
                // Takes the first numeric segment of the path and passes it as a string, with an
                // empty second argument. A detail path with no number ends at the final return
                // null.
                val collectionId = extractIdGroup(1, "/(\\d+)/{0,1}", path)
                if (isValidId(collectionId)) {
                    return ExternalBrowserLauncher.collectionDetailRoute(collectionId.toString(), "")
                }
            } else if (path.matches(".*/tracesalepagelist/tracesalepagelist.*".toRegex())) {
                // The three list pages share one launcher call and differ only in the index
                // passed.
                return ExternalBrowserLauncher.listRoute(0)
            } else if (path.matches(".*/v2/browsinghistory.*".toRegex())) {
                return ExternalBrowserLauncher.listRoute(1)
            } else if (path.matches(".*/v2/backinstockalertlist.*".toRegex())) {
                return ExternalBrowserLauncher.listRoute(2)
            } else if (path.matches(".*/tagcategory/([\\p{Lo}\\p{S},]+)".toRegex())) {
                val pattern = Pattern.compile(".*/tagcategory/([\\p{Lo}\\p{S},]+)")
                val matcher = pattern.matcher(path)
                if (matcher.find()) {
                    // Trailing empty keys are dropped but inner ones stay. For example, a,,b,
                    // gives the keys a, an empty key and b, while a path made only of commas gives
                    // no keys and returns null.
                    val keys = matcher.group(1).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (keys.size > 0) {
                        val bundle = Bundle()
                        bundle.putStringArray("com.torlanix.extra.tagCategoryKey", keys)
                        return ActivityNavigator.forFragment(TagCategoryFragment::class.java).apply {
                            this.extras = bundle
                        }
                    } else {
                        return null
                    }
                }
            } else if (path.matches(".*/newestsalepage(/.*|)".toRegex())) {
                return null
            } else if (LoginChecker.isEnabled() && path.matches(".*(?i)login.*".toRegex())) {
                return null
            } else if (path.matches(".*/myaccount/invitingfriends(.*)".toRegex())) {
                return null
            } else if (path.matches(".*/myaccount/invitinghistory(.*)".toRegex())) {
                return ActivityNavigator.forFragment(InviteCodeRecordFragment::class.java)
            } else if (path.matches("/shop/\\d+/{0,1}".toRegex()) &&
                    isValidId(extractIdGroup(1, "/(\\d+)/{0,1}", path))) {
                // The bare /shop/<number> form opens the shop home.
                return ExternalBrowserLauncher.shopRoute()
            }
        }

        // Reached by hosts that are not the app's, by paths that no rule matches, and by matched
        // rules that could not produce a route.
        return null
    }

    /**
     * Compares case-insensitively and accepts the configured host itself or any subdomain of it.
     * For app host H, both H and m.H pass, while xH does not, because the extra prefix must end in
     * a dot. A null or empty configured host never matches.
     */
    private fun isAppHost(host: String, appHost: String?): Boolean {
        val expected = appHost?.lowercase() ?: return false
        if (expected.isEmpty()) {
            return false
        }
        val actual = host.lowercase()
        return actual == expected || actual.endsWith(".$expected")
    }

    /**
     * An unknown target type returns null before anything else. After that, a non-empty route from
     * RouteFactory.metaOf wins over the per-type handling below. A target id that fails to parse,
     * or an IllegalArgumentException, is logged through NotificationPermissionChecker.logError and
     * gives null. position is used only for custom pages without a link.
     */
    override fun resolveLayoutTemplate(data: LayoutTemplateData, position: Int): LinkAction? {
        try {
            val pageType: PageType = findEnumOrNull(data.targetInfo.targetType, PageType.values()) ?: return null

            val routeMeta = RouteFactory.metaOf(data)
            if (routeMeta != null && !routeMeta.isEmpty()) {
                return RouteMetaLink(routeMeta)
            }

            when (pageType) {

                PageType.Shop -> return ExternalBrowserLauncher.shopRoute()
                // A custom page with no link opens by its position. One with a link leaves the
                // when and continues below, to the ref check and URL resolution.
                PageType.Custom -> if (data.link == null) {
                    return ExternalBrowserLauncher.customPageRoute(position)
                }
                PageType.Article -> {
                    val targetArticleId: Int
                    // targetId must be a plain integer string; anything else throws
                    // NumberFormatException, which is caught at the end of the method.
                    targetArticleId = Integer.parseInt(data.targetInfo.targetId)
                    return CouponHelper.contentRoute(targetArticleId, pageType.name.lowercase(), AppConfig.typeKey(ContentType.Article))
                }
                PageType.Video -> {
                    val targetVideoId: Int
                    targetVideoId = Integer.parseInt(data.targetInfo.targetId)
                    return CouponHelper.contentRoute(targetVideoId, pageType.name.lowercase(), AppConfig.typeKey(ContentType.Video))
                }
                PageType.Album -> {
                    val targetAlbumId: Int
                    targetAlbumId = Integer.parseInt(data.targetInfo.targetId)
                    return CouponHelper.contentRoute(targetAlbumId, pageType.name.lowercase(), AppConfig.typeKey(ContentType.Album))
                }
                PageType.Search -> if (data.link != null) {
                    var url: URI?
                    try {
                        url = URI.create(data.link)
                    } catch (e: IllegalArgumentException) {
                        url = null
                    }

                    if (url != null && url.host == null) {
                        data.link = "http://" + AppConfig.getDefaultHost() + data.link
                    }

                    // A null from resolveUrl, including one for an unparsable link, falls back to
                    // a web route for the link.
                    val urlAction = resolveUrl(data.link)
                    return urlAction ?: return ExternalBrowserLauncher.webRoute(data.link, false)
                } else {
                    return null
                }
                PageType.Promotion -> {
                    val targetPromotionId: Int
                    targetPromotionId = Integer.valueOf(data.targetInfo.targetId)
                    return CouponHelper.promotionRoute(targetPromotionId, false)
                }
                PageType.PromotionList -> return CouponHelper.promotionListRoute()
                PageType.Activity -> {
                    val targetActivity: Int
                    targetActivity = Integer.valueOf(data.targetInfo.targetId)
                    return ExternalBrowserLauncher.activityRoute(targetActivity)
                }
                PageType.PromotionEngine -> {
                    val targetPromotionId: Int
                    targetPromotionId = Integer.valueOf(data.targetInfo.targetId)
                    return CouponHelper.promotionEngineRoute(targetPromotionId, false)
                }
                else -> return null
            }

            // only a custom page with a link gets here
            var url: URI?

            try {
                // The same normalization as in the search case. url still holds the URI of the
                // original link, so a link that was relative skips the ref check below.
                url = URI.create(data.link)
            } catch (e: IllegalArgumentException) {
                url = null
            }

            if (url != null && url.host == null) {
                data.link = "http://" + AppConfig.getDefaultHost() + data.link
            }

            if (url != null && url.host != null) {
                // Only http links on the primary, alt or default host in the /ref/<number> form
                // are tested, and the host names are placed into the regex as they are.
                val pattern = "http://(" +
                        AppConfig.getPrimaryHost() + "|" +
                        AppConfig.getAltHost() + "|" +
                        AppConfig.getDefaultHost() +
                        ")/ref/(\\d+)(/{0,1}|/.*)"
                // matches requires the whole link to fit, and find then walks that single match.
                if (data.link.matches(pattern.toRegex())) {
                    val p = Pattern.compile(pattern)
                    val m = p.matcher(data.link)
                    while (m.find()) {
                        // A ref link naming another shop id opens this app's shop home instead of
                        // resolving further. With shop id 12, a link to /ref/34/x gives the shop
                        // route, while /ref/12/x goes on to resolveUrl.
                        if (m.group(2) != AppConfig.getShopId().toString()) {
                            return ExternalBrowserLauncher.shopRoute()
                        }
                    }
                }
            }

            // Everything else goes through resolveUrl with the possibly rewritten link, falling
            // back to a web route.
            val urlAction = resolveUrl(data.link)
            return urlAction ?: return ExternalBrowserLauncher.webRoute(data.link, false)
        } catch (e: NumberFormatException) {
            e.message
            // Both caught exception types are only logged, and the method then returns null.
            NotificationPermissionChecker.logError()
        } catch (e: IllegalArgumentException) {
            e.message
            NotificationPermissionChecker.logError()
        }

        return null
    }

    /**
     * A null message, a null TargetType, an unknown target name or any thrown exception gives
     * null; exceptions are recorded through CrashLogger. A non-null RouteFactory.metaOf result
     * wins over the target type. Otherwise CustomField1 supplies the id, keyword, link or code
     * that the chosen route needs.
     */
    override fun resolveMessage(message: NotifyMessage?): LinkAction? {
        if (message == null) {
            return null
        }
        try {
            val type = message.TargetType ?: return null

            val targetType: SalePageListFilterOption = findEnumOrNull(type, SalePageListFilterOption.values()) ?: return null
            val data = message.CustomField1
            val routeMeta = RouteFactory.metaOf(message)
            routeMeta?.let {
                return RouteMetaLink(it)
            }
            // message target types are matched by their position in the enum
            when (targetType.ordinal) {
                2 -> return ExternalBrowserLauncher.messageRoute(MessageType.NormalMessage)
                6 -> {
                    val shopRoute = ExternalBrowserLauncher.shopRoute()
                    // The shop route is marked as coming from a push before it is returned.
                    shopRoute.isFromPush = true
                    return shopRoute
                }
                // CustomField1 is appended to a fixed URL prefix and opened as a web page.
                8 -> return ExternalBrowserLauncher.webRoute("https://goo.gl/" + data, false)
                69 -> return null
                12 -> {
                    val article = targetType.name.lowercase()
                    // The type string is the enum constant's name lowercased. The id is parsed
                    // after trimming every leading and trailing character at or below a space, so
                    // tabs and newlines are removed as well as spaces.
                    val articleId = Integer.parseInt(data.trim { it <= ' ' })
                    val typeKey = AppConfig.typeKey(ContentType.Article)
                    return CouponHelper.contentRoute(articleId, article.lowercase(), typeKey)
                }
                13 -> {
                    val video = targetType.name.lowercase()
                    val videoId = Integer.parseInt(data.trim { it <= ' ' })
                    val typeKey = AppConfig.typeKey(ContentType.Video)
                    return CouponHelper.contentRoute(videoId, video.lowercase(), typeKey)
                }
                14 -> {
                    val album = targetType.name.lowercase()
                    val albumId = Integer.parseInt(data.trim { it <= ' ' })
                    val typeKey = AppConfig.typeKey(ContentType.Album)
                    return CouponHelper.contentRoute(albumId, album.lowercase(), typeKey)
                }
                30 -> {
                    // Only the keyword is set, from CustomField1; every filter is empty and the
                    // tag list has no entries, unlike the URL search route.
                    val argument = SearchResultFragmentArgument(
                        data,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        arrayListOf<String>()
                    )
                    val intent = Bundle().apply {
                        putParcelable("com.torlanix.search.result.ARG", argument)
                    }
                    return ActivityNavigator.forFragment(SearchResultFragment::class.java).apply {
                        extras = intent
                    }
                }
                31 -> return ExternalBrowserLauncher.pageListRoute(PageType.Article, AppConfig.typeKey(ContentType.Article))
                32 -> return ExternalBrowserLauncher.pageListRoute(PageType.Video, AppConfig.typeKey(ContentType.Video))
                33 -> return ExternalBrowserLauncher.pageListRoute(PageType.Album, AppConfig.typeKey(ContentType.Album))
                // Unlike the content cases, Integer.valueOf gets the untrimmed field, so
                // surrounding spaces throw and the catch below returns null.
                34 -> return CouponHelper.promotionRoute(Integer.valueOf(data), false)
                35 -> return CouponHelper.promotionListRoute()
                36 -> {
                    val args = Bundle()
                    // The trimmed activity id goes into the extras of a direct
                    // ActivityDetailActivity route.
                    args.putInt("activityId", Integer.parseInt(data.trim { it <= ' ' }))
                    val activityRoute = ActivityRoute()
                    activityRoute.activityClass = ActivityDetailActivity::class.java
                    activityRoute.extras = args
                    return activityRoute
                }
                // These ordinals all pass CustomField1 unchanged to CouponHelper.linkDataRoute.
                57, 58, 60, 61, 62, 63, 64, 65, 68 -> return CouponHelper.linkDataRoute(data)
                59 -> {
                    val paymentType = ThirdPartyPaymentType.JKOPay
                    val bundle = Bundle()
                    // A fixed third-party payment type name and the raw field travel to the
                    // redirect fragment as string extras.
                    bundle.putString("com.torlanix.thirdpartypaymentredirect.type", paymentType.name)
                    bundle.putString("com.torlanix.thirdpartypaymentredirect.data", data)
                    return ExternalBrowserLauncher.fragmentRoute(ThirdPartyPaymentRedirectFragment::class.java, bundle)
                }
                42 -> {
                    // The field is treated as a URL: a route from resolveUrl wins, and otherwise
                    // it opens as a web page.
                    val urlAction = resolveUrl(data)
                    if (urlAction != null) {
                        return urlAction
                    }
                    return ExternalBrowserLauncher.webRoute(data, false)
                }
                43 -> return ExternalBrowserLauncher.storeRoute(data)
                44 -> return ExternalBrowserLauncher.hiddenPageRoute(data)
                45 -> return CouponHelper.promotionEngineRoute(Integer.valueOf(data), false)
                else -> return null
            }
        } catch (e: Exception) {
            // Catches everything, including parse failures from the cases above, records it and
            // falls through to return null.
            CrashLogger.Holder.getInstance().recordException2(e)
        }

        return null
    }

    companion object {

        @JvmStatic
        fun extractIdGroup(target: Int, pattern: String, str: String): Int {
            val p = Pattern.compile(pattern)
            val m = p.matcher(str)
            if (m.find()) {
                Integer.valueOf(m.group(target))
                return Integer.valueOf(m.group(target))
            }
            return -999
        }

        @JvmStatic
        fun isValidId(id: Int): Boolean {
            return id != -999
        }

        private val TAG = NaviInfoClassifier::class.java.toString()
    }
}
