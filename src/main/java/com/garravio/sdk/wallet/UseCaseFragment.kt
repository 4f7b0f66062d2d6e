package com.garravio.sdk.wallet

/** The wallet step under the name DispatchingClickListener knows it by. */
typealias UseCaseFragment = WalletFragment
