package app.wallet.ui

/** How a wallet page is put on screen: AddStack adds it over the current one, on the back stack. */
enum class FragmentTransactionMode {
    AddStack
}
