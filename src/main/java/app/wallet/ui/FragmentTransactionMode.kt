package app.wallet.ui

/**
 * How a wallet page is put on screen: AddStack adds it over the current one, on the back stack;
 * PopStackAndAdd first goes back to the bottom page; Replace takes the current page's place.
 */
enum class FragmentTransactionMode {
    AddStack, PopStackAndAdd, Replace
}
