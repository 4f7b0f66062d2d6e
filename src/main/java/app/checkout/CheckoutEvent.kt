package app.checkout

/** What the checkout page does next. */
class CheckoutEvent {
    enum class Type { Calculate }
}
