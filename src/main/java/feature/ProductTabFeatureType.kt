package feature

import android.content.Context
import com.torlanix.R

/** How a virtual product shows (its major's VirtualProductDisplayTypeDef): a ticket or a voucher. */
enum class ProductTabFeatureType(val value: Int) {
    Ticket(1), Voucher(2);

    companion object {
        @JvmStatic
        fun from(value: Int?): ProductTabFeatureType? = entries.firstOrNull { it.value == value }
    }
}

/** A virtual product's tag text. */
object ProductTabFeatureTypeText {
    @JvmStatic
    fun getText(type: ProductTabFeatureType, context: Context): String = context.getString(
        when (type) {
            ProductTabFeatureType.Ticket -> R.string.product_tab_feature_ticket
            ProductTabFeatureType.Voucher -> R.string.product_tab_feature_voucher
        },
    )
}
