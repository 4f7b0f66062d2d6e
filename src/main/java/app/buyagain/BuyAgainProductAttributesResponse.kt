package app.buyagain

/** The buy-again module's attributes (title, spacing, how many products to list) under the name the CMS factory reads. */
typealias BuyAgainProductAttributesResponse = BuyAgainProductAAttributesResponse
