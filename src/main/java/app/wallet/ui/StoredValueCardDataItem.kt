package app.wallet.ui

/**
 * Data class representing a stored value card item.
 *
 * @param uuid Unique identifier for the card
 * @param cardNumber Card number
 * @param imageUrl URL for the card image
 * @param moneyText Formatted balance text
 */
data class StoredValueCardDataItem(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val moneyText: String,
)
