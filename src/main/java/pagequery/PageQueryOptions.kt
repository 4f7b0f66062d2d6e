package pagequery

/** A list's sort and price range: the filter sheet's [pricefilter.PageQueryOptions]. */
typealias PageQueryOptions = pricefilter.PageQueryOptions
