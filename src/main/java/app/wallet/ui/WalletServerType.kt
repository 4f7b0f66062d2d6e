package app.wallet.ui

/** The wallet's servers as the app names them: the SDK's own (config.ServerType). */
typealias WalletServerType = config.ServerType
