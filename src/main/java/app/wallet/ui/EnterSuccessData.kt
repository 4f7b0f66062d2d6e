/*
 * Pairs an optional grant with the entered passcode; equality compares both.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantData

private data class EnterSuccessData(val grant: GrantData?, val passcode: String)
