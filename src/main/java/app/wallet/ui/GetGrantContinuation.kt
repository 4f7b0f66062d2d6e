/*
 * Sends the payload, wrapped in a GrantRequest, with the request id and grant code to the wallet
 * API and returns its untyped result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantRequest

internal class GetGrantContinuation(
    private val repo: PayOfflineRepository,
    private val requestId: String,
    private val grantCode: String,
    private val payload: String
) {
    suspend operator fun invoke(): Any? {
        val walletApi = repo.serviceProvider.walletApi()
        val input = GrantRequest(payload)
        return walletApi.grantAccess(requestId, grantCode, input)
    }
}
