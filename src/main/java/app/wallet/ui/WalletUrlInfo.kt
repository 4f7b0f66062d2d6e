/*
 * A LaunchRequest that carries a payUrl along with the token, page and verify and welcome flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PageType

internal data class WalletUrlInfo(
    override val token: String,
    override val page: PageType,
    override val shouldVerify: Boolean,
    override val shouldWelcome: Boolean,
    val payUrl: String
) : LaunchRequest()
