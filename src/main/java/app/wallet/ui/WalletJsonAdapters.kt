/*
 * Lets Moshi read the wallet's interface types by mapping each interface to the single class that
 * implements it. PaymentMethodCard is wrapped so that its details are parsed again according to
 * the card's pay type. Any other type returns null, so Moshi falls through to its other factories.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardTransactionType
import com.garravio.sdk.wallet.CreditCardDetails
import com.garravio.sdk.wallet.CreditCardTransactionTypeData
import com.garravio.sdk.wallet.PaymentMethodCard
import com.garravio.sdk.wallet.data.paytype.PayType
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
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
        TransactionType::class.java to RecommendationTransactionType::class.java,
    )

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // nextAdapter skips this factory, so the wrapper gets Moshi's ordinary PaymentMethodCard
        // adapter instead of recursing into itself.
        if (type == PaymentMethodCard::class.java) return methodAdapter(moshi.nextAdapter(this, type, annotations), moshi)
        // The lookup uses exact Type equality, so a parameterized type or a subclass is not
        // matched.
        val implementation = implementations[type] ?: return null
        return moshi.adapter<Any>(implementation)
    }

    /** A payment method's details are read as its pay type's: a stored value's or a credit card's. */
    private fun methodAdapter(next: JsonAdapter<PaymentMethodCard>, moshi: Moshi) = object : JsonAdapter<PaymentMethodCard>() {
        override fun fromJson(reader: JsonReader): PaymentMethodCard? = next.fromJson(reader)?.let { card ->
            val details = when (PayType.from(card.type)) {
                PayType.StoredValue -> moshi.adapter(CardTransactionType::class.java)
                PayType.CreditCard -> moshi.adapter(CreditCardDetails::class.java)
                null -> null
            }
            // Details stay as the raw parsed value when the pay type is unknown or the typed
            // adapter returns null, and absent details stay null.
            card.copy(details = card.details?.let { details?.fromJsonValue(it) ?: it })
        }

        // Writing is not mirrored: details are written as whatever value they hold.
        override fun toJson(writer: JsonWriter, value: PaymentMethodCard?) = next.toJson(writer, value)
    }
}
