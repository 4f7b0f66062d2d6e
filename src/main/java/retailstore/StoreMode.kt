package retailstore

/** How the cart's order reaches the member (plain: the build's cart has no store choice). */
enum class StoreMode { RetailStorePickup }
