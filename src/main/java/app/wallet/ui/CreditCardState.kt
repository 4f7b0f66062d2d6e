package app.wallet.ui

/** The pay-offline page's credit cards: the list (null until fetched), the chosen one and what its controls do. */
data class CreditCardState(
    val cards: List<CreditCardCode>? = null,
    val currentCardIndex: Int? = null,
    val onInstalmentClick: (String) -> Unit = {},
    val onAddCard: () -> Unit = {},
    val onSelect: (index: Int) -> Unit = {},
)
