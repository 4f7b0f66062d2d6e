package com.garravio.sdk.wallet

/** The wallet step shown as a dialog, as the sale-page list's shared click handlers name it. */
typealias WalletDialogFragment = WalletFragment
