package com.garravio.sdk.wallet

/** The pay-offline page, opened with the grant the passcode gave ("grant.code"): the wallet step WalletFragment. */
typealias PayOfflineEntryFragment = WalletFragment
