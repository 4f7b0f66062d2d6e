package com.garravio.sdk.wallet

/** The wallet's languages ([value]: the language tag the app's language setting uses). */
enum class WalletLocale(val value: String) {
    EN_US("en-US"), ZH_TW("zh-TW"), ZH_HK("zh-HK")
}
