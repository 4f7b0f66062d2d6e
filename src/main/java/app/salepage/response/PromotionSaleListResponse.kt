/*
 * Gson model for one sale-page entry: a numeric id, an image URL, and a ranking update time held
 * as an Int.
 */
package app.salepage.response

import com.google.gson.annotations.SerializedName

data class PromotionSaleListResponse(
    @SerializedName("salePageId")
    val salePageId: Int? = null,

    @SerializedName("salePageImageUrl")
    val salePageImageUrl: String? = null,

    @SerializedName("promotionHotSaleRankingUpdateDateTime")
    val promotionHotSaleRankingUpdateDateTime: Int? = null
)
