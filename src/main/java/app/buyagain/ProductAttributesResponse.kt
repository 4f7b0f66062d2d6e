/*
 * Gson model for product attributes with mutable fields for the first-view flag, title, card edge
 * scale and space info. Each defaults to null, so a no-argument constructor exists and missing
 * keys stay null.
 */
package app.buyagain

import app.cms.SpaceInfo
import app.cms.Title
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

data class ProductAttributesResponse(
    @SerializedName(value = "isFirstView")
    var isFirstView: Boolean? = null,
    @SerializedName(value = "title")
    var title: Title? = null,
    @SerializedName(value = "cardEdgeScale")
    var cardEdgeScale: CardEdgeScale? = null,
    @SerializedName(value = "spaceInfo")
    var spaceInfo: SpaceInfo? = null
)
