package nm

/** Where a shared link was shared from: its utm source, medium and campaign. */
enum class UtmSource(val source: String, val medium: String, val campaign: String) {
    SalePage("app_sharing", "calendar", "salepage"),
    SalePageShareFb("app_sharing", "fb_sharing", "salepage"),
}
