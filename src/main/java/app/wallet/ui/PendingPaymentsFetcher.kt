/*
 * Fetches the given user's pending payments through the repository's current service provider.
 */
package app.wallet.ui

internal class PendingPaymentsFetcher(
    private val repository: PayOfflineRepository,
    private val userId: String
) {
    suspend operator fun invoke() = repository.serviceProvider.get().getPendingPayments(userId)
}
