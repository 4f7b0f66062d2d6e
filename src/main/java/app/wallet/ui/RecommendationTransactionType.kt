package app.wallet.ui

import com.squareup.moshi.Json

/** A recommendation's transaction type ("transactionType" of GET recommendations): a payment or a stored-value deposit. */
enum class RecommendationTransactionType : TransactionType {
    @Json(name = "payment") Payment,
    @Json(name = "deposit") Deposit
}
