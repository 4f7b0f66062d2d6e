package servicepage

/** The service page the member is browsing: [app.shoptype.ShopTypeHelper]. */
typealias ServicePageResolver = app.shoptype.ShopTypeHelper
