package listing

/** A product brand a sale page belongs to: its tag key and name. */
data class RelatedBrand(val tagKey: String, val name: String)

/** How a sale page is listed: whether it earns no loyalty points. */
data class SalePageListingAdditionalInfo(val isLoyaltyPointExcluded: Boolean)
