package com.torlanix.data.model.promotion

/** The web API's answer for a region's promotion prompt. */
class PromotionAdditionalInfo(val returnCode: String? = null, val data: Data? = null) {
    class Data(val prompt: Prompt? = null)
    class Prompt(val message: String? = null)
}

/** One page of the shop's running discount promotions. */
class ShopDiscountList(val returnCode: String? = null, val data: List<Item> = emptyList(), val totalCount: Int = 0) {
    class Item(val promotionId: Int = 0, val title: String? = null, val endDateTime: String? = null)
}
