/*
 * Lists the 19 page kinds as enum constants; moving a constant changes its ordinal.
 */
package app.pagetype

enum class PageType {
    SalePage,
    SalePageCategory,
    ShopSalePageCategory,
    Shop,
    Custom,
    LocationList,
    Coupon,
    Article,
    Video,
    Album,
    CyteRo,
    CyteRoList,
    Search,
    HotSaleWeekly,
    HotSaleDaily,
    Promotion,
    PromotionList,
    Activity,
    PromotionEngine,
    ;

    companion object
}
