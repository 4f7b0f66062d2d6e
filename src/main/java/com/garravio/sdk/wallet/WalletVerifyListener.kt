package com.garravio.sdk.wallet

/** Listens to the verify page shown with [config]; the first commit calls no member of it. */
class WalletVerifyListener(val config: WalletVerifyConfig)
