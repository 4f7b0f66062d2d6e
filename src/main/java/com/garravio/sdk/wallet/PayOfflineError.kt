package com.garravio.sdk.wallet

/** What went wrong on the pay-offline page (ErrorDialogHandler shows each). */
enum class PayOfflineError { SystemTempError, SystemFatalError, QRCodeError, MethodError, CodeExpired, EmptyCreditCard }
