package app.welcome

import android.content.Intent
import api.continuation.ApiServiceHolder
import outcome.Result
import app.util.AsyncCollector
import app.welcomepage.utils.WelcomeHelper
import config.AppConfig
import theme.ThemeKeys
import theme.ThemeManager

/*
 * The task groups of the welcome fetch (see fetchData). The first commit names them but shows
 * the tasks of only some: the theme, the login check, the coupon-center switch, the feature
 * toggles (CollectAsyncLambda) and the launch link. The groups whose tasks it does not show add
 * none.
 */

/** Loads the shop's theme colours, which the screens read through ThemeManager. */
class ContentType(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.async {
            val theme = ApiServiceHolder.webCdnService.getAppTheme(AppConfig.getShopId())
            theme.data?.mainThemeColor?.let { ThemeManager.getInstance().setColor(ThemeKeys.mainThemeColor.name, it) }
        }
    }
}

/** The login check and member-profile refresh. */
class RemoveSuccessEvent(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.async { viewModel.executeCheckLoginTask() }
    }
}

/** The coupon-center switch. */
class NavigationPageRouteConfig(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) = CouponCenterConfigCollector(viewModel)(collector)
}

/** The link the app was opened with, left for the main screen. */
class FeverSocialWebRouteConfig(
    private val viewModel: WelcomePageViewModel,
    private val intent: Intent,
    private val welcomeHelper: WelcomeHelper,
) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.async {
            welcomeHelper.parse(intent)?.let { viewModel.pendingResults.add(Result.Success(it)) }
        }
    }
}

class CollectSalePageAsyncs(viewModel: WelcomePageViewModel) : NoTaskCollector()

class ItemClickEvent(viewModel: WelcomePageViewModel) : NoTaskCollector()

class ItemLongPressEvent(viewModel: WelcomePageViewModel) : NoTaskCollector()

class AddressBookListEvent(viewModel: WelcomePageViewModel) : NoTaskCollector()

class PageChangeHandler(viewModel: WelcomePageViewModel) : NoTaskCollector()

class MyLocationBooksRouteConfig(viewModel: WelcomePageViewModel) : NoTaskCollector()

class CollectChangeAsyncs(viewModel: WelcomePageViewModel) : NoTaskCollector()

class CollectMoveAsyncs(viewModel: WelcomePageViewModel) : NoTaskCollector()

/** A group whose tasks the first commit does not show: it adds none. */
abstract class NoTaskCollector : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) = Unit
}
