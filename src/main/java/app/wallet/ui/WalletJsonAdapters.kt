package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardTransactionTypeData
import com.garravio.sdk.wallet.MembershipCardBundleData
import com.garravio.sdk.wallet.PaymentRecommendation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** The wallet's JSON interfaces, each read and written as the one class that implements it. */
object WalletJsonAdapters : JsonAdapter.Factory {
    private val implementations: Map<Class<*>, Class<*>> = mapOf(
        PaymentRecommendationInfo::class.java to PaymentRecommendation::class.java,
        TransactionTypeData::class.java to CreditCardTransactionTypeData::class.java,
        MembershipCardBundle::class.java to MembershipCardBundleData::class.java,
    )

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val implementation = implementations[type] ?: return null
        return moshi.adapter<Any>(implementation)
    }
}
