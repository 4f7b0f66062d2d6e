package app.wallet.ui

import com.garravio.sdk.wallet.IdType
import com.garravio.sdk.wallet.PageType

/**
 * Launch values stay private and are read through the LaunchRequest getters; id and idType stay
 * public, and id may be null.
 */
internal data class WalletStoredValueInfo(
    private val token: String,
    private val page: PageType,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
    val id: String?,
    val idType: IdType,
) : LaunchRequest() {
    override fun getToken(): String = token
    override fun getPage(): PageType = page
    override fun getShouldVerify(): Boolean = shouldVerify
    override fun getShouldWelcome(): Boolean = shouldWelcome
}
