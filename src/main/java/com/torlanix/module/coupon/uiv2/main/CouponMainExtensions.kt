package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import app.coupon.routing.CouponMainTab
import app.helper.LoginHelper
import config.AppConfig
import wallet.launcher.WalletCommand
import wallet.launcher.WalletMessageHandler

/** Scrolls the pager to the tab's page. */
suspend fun PagerState.selectPage(tab: CouponMainTab) = animateScrollToPage(tab.page)

/** Sends a coupon page's command to the wallet, for the member's login state in the app's wallet environment. */
fun WalletMessageHandler.handle(command: WalletCommand) =
    send(command, LoginHelper.isLogin(), AppConfig.getConfig().settings.wallet.environment)
