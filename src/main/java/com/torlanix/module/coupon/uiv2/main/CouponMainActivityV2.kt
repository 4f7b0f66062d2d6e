/*
 * Hosts the coupon main screen in Compose: a tab row, a horizontal pager with one page per
 * CouponMainTab value, a bottom side-bar button and a filter dialog. The activity owns four view
 * models made through one factory map, and a wallet message handler whose result observation is
 * set up in onCreate before the content. The intent's extras choose the first page and the content
 * parameters passed to the pages. The current page reaches the tab row through LocalCouponPage.
 * The filter dialog appears whenever the filter view model holds a pending request.
 */
package com.torlanix.module.coupon.uiv2.main

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coupon.compose.CouponMainTabLambdas
import app.coupon.filter.CouponFilter
import app.coupon.mycoupon.CouponRepository
import app.coupon.mycoupon.MyCouponViewModel
import app.coupon.routing.CouponMainTab
import com.google.common.collect.ImmutableMap
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.data.model.cytero.v2.CouponType
import content.CouponContentParams
import coupon.CouponViewModelFactory
import couponlist.CouponListViewModel
import couponmain.CouponMainViewModel
import filter.CouponFilterViewModel
import javax.inject.Provider
import tab.LocalCouponPage
import wallet.launcher.WalletMessageHandler
import wallet.launcher.WalletLauncher

/**
 * The coupon main screen (V2): the tab row over a pager of the coupon list, the member's coupons
 * and the history, with the side bar button at the bottom. The route's bundle names the first tab
 * ("tab", a page number), the coupon kind ("couponType") and a custom coupon ("cyteroCustomId").
 */
class CouponMainActivityV2 : NyActionBarActivity() {
    /**
     * ImmutableMap.of takes keys and values alternately, so each class pairs with the provider
     * that follows it; only MyCouponViewModel is built with a repository.
     */
    private val factory = CouponViewModelFactory(
        ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
            CouponMainViewModel::class.java, Provider { CouponMainViewModel() },
            CouponListViewModel::class.java, Provider { CouponListViewModel() },
            MyCouponViewModel::class.java, Provider { MyCouponViewModel(CouponRepository()) },
            CouponFilterViewModel::class.java, Provider { CouponFilterViewModel() },
        )
    )
    /**
     * Being lazy, each view model is looked up only on first use, and ViewModelProvider hands back
     * the same instance across configuration changes.
     */
    val couponMainViewModel by lazy { ViewModelProvider(this, factory)[CouponMainViewModel::class.java] }
    val couponListViewModel by lazy { ViewModelProvider(this, factory)[CouponListViewModel::class.java] }
    val myCouponViewModel by lazy { ViewModelProvider(this, factory)[MyCouponViewModel::class.java] }
    val filterViewModel by lazy { ViewModelProvider(this, factory)[CouponFilterViewModel::class.java] }

    /** Where the coupon pages' wallet commands go. */
    val walletMessageHandler: Lazy<WalletMessageHandler> = lazy { WalletLauncher(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wallet launcher registers its result launchers, so it is made before the screen starts.
        walletMessageHandler.value.observeResults(this)
        // A missing extras bundle is treated as empty, so every lookup below falls back to its
        // default.
        val extras = intent.extras ?: Bundle()
        // Without a "tab" extra the pager opens on the coupon list page.
        val firstTab = extras.getInt("tab", CouponMainTab.CouponList.page)
        val params = CouponContentParams(
            CouponType.from(extras.getString("couponType") ?: ""),
            if (extras.containsKey("cyteroCustomId")) extras.getLong("cyteroCustomId") else null,
        )
        setContentView(ComposeView(this).apply { setContent { MaterialTheme { Screen(firstTab, params) } } })
    }

    @Composable
    private fun Screen(firstTab: Int, params: CouponContentParams) {
        // The page count is the number of CouponMainTab values, and the first page is the "tab"
        // extra as given.
        val pagerState = rememberPagerState(initialPage = firstTab) { CouponMainTab.values().size }
        val scope = rememberCoroutineScope()
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (tabs, pager, bottom) = createRefs()
            Row(Modifier.constrainAs(tabs, ParentTopConstraint)) {
                // Tab content reads the pager's current page through LocalCouponPage, so the row
                // follows swipes as well as taps.
                CompositionLocalProvider(LocalCouponPage provides pagerState.currentPage) { TabHostContent(this@CouponMainActivityV2, scope, pagerState)() }
            }
            HorizontalPager(pagerState, Modifier.constrainAs(pager, BelowReferenceConstraint(tabs, BOTTOM_BAR_HEIGHT.dp))) { page ->
                when (page) {
                    // The coupon list and collected-coupon pages have their own content; every
                    // other page number goes to CouponMainTabLambdas.lambda2.
                    CouponMainTab.CouponList.page -> CouponListContent(this@CouponMainActivityV2, params, scope, pagerState)()
                    CouponMainTab.CollectedCouponList.page -> MyCouponContent(this@CouponMainActivityV2, params, scope, pagerState)()
                    else -> CouponMainTabLambdas.lambda2(this, page)
                }
            }
            Row(Modifier.constrainAs(bottom, ParentBottomConstraint), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = NavToSideBarReference(this@CouponMainActivityV2)) { Text(stringResource(R.string.coupon_side_bar)) }
            }
        }
        // This runs on every composition of Screen and draws nothing while no filter request is
        // pending.
        FilterSheet()
    }

    /** The filter a list asked for: one kind to pick among the setting's kinds (All first). */
    @Composable
    private fun FilterSheet() {
        val request = filterViewModel.pending.value ?: return
        // All goes first, and distinct drops a second All; for example, a setting of [Store, All]
        // gives [All, Store].
        val kinds = (listOf(CouponType.All) + request.setting.couponTypes).distinct()
        // Dismissing the dialog and pressing cancel both call dismiss; tapping a kind's radio
        // button submits a filter with that kind.
        AlertDialog(
            onDismissRequest = filterViewModel::dismiss,
            confirmButton = { TextButton(onClick = filterViewModel::dismiss) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.coupon_filter)) },
            text = {
                Column {
                    kinds.forEach { kind ->
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(
                                selected = request.selected.couponType == kind,
                                onClick = { filterViewModel.submit(CouponFilter(kind)) },
                            )
                            Text(kind.name)
                        }
                    }
                }
            },
        )
    }

    /** Opens the login screen for the coupon pages. */
    fun navToLogin() = NavToLoginReference(this).invoke()

    companion object {
        // This height in dp is passed with the tab-row reference when the pager is placed.
        private const val BOTTOM_BAR_HEIGHT = 48
    }
}
