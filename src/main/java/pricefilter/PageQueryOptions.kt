package pricefilter

/** A product list's sort and price range, as a filter sheet picks them; prices as typed. */
data class PageQueryOptions(
    val sortType: String = "",
    val orderBy: String = "",
    val minPrice: String = "",
    val maxPrice: String = "",
)
