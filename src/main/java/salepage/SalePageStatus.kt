package salepage

/** A sale page's selling state, as the backend names it (`statusDef`). */
enum class SalePageStatus { NoStart, SoldOut, UnListing, IsClosed, Normal }
