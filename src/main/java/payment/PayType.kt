package payment

/** Pay methods whose pay page the cart hands to another app. */
enum class PayType {
    WeChatPayHK,
}
