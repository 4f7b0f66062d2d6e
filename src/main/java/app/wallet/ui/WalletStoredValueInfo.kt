package app.wallet.ui

import com.garravio.sdk.wallet.IdType
import com.garravio.sdk.wallet.PageType

/**
 * The launch values are LaunchRequest's; id and idType are the stored-value transaction's, and id
 * may be null.
 */
internal data class WalletStoredValueInfo(
    override val token: String,
    override val page: PageType,
    override val shouldVerify: Boolean,
    override val shouldWelcome: Boolean,
    val id: String?,
    val idType: IdType,
) : LaunchRequest() {
}
