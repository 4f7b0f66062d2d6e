package u4

/** The social apps the app shares to, by package. */
enum class SocialApp(val packageName: String) {
    WhatsApp("com.whatsapp"),
}
