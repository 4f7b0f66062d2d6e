package app.label

/** The promotion mark of a category in the category tree. */
enum class PromotionLabel { Promotion, FreeGift, PromotionAndFreeGift, None }
