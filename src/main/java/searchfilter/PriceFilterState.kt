package searchfilter

/** The search result's price filter as its sheet applies it, with the count of products the list found. */
data class PriceFilterState(val count: Int = 0)
