package com.garravio.sdk.wallet

/** The wallet page a redirect to the app comes from. */
enum class EntrySource { Manage }

/** How the wallet hands a page back to the app: its result code (`walletResultCode`). */
enum class RedirectType { Redirect }

/** The passcode page under the name the manage page knows it by. */
typealias PasscodeFragment = PasscodeViewModel

/** The settings page under the name OpenFragmentAction knows it by. */
typealias SettingsFragment = SettingsFragment2
