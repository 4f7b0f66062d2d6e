/*
 * Reads a free-gift sale page's short description, giving an empty string when the page, its Data
 * or the description is null.
 */
package app.coupon.data

import com.torlanix.data.model.promotion.FreeGiftSalePage

internal object ShortDescriptionExtractor : StringValueTransform<FreeGiftSalePage?> {

    override fun invoke(ret: FreeGiftSalePage?): String? {
        return if (ret?.Data?.ShortDescription != null) ret.Data.ShortDescription else ""
    }
}
