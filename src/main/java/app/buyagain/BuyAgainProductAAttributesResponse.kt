/*
 * Gson model for a buy-again block holding a first-view flag, a title, space info and a nested
 * product list setting. Every field is nullable, so missing JSON keys read as null.
 */
package app.buyagain

import app.cms.SpaceInfo
import app.cms.Title
import com.google.gson.annotations.SerializedName

data class BuyAgainProductAAttributesResponse(
    @SerializedName(value = "isFirstView")
    val isFirstView: Boolean?,
    @SerializedName(value = "title")
    val title: Title?,
    @SerializedName(value = "spaceInfo")
    val spaceInfo: SpaceInfo?,
    @SerializedName(value = "productListInfo")
    val productListInfo: ProductListInfo?
) {
    /**
     * Carries only the list display count, which is also null when the key is absent.
     */
    data class ProductListInfo(
        @SerializedName(value = "listDisplayCount")
        val listDisplayCount: Int?
    )
}
