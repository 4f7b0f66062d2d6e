package app.shoptype

import app.servicetype.ServicePageType

/** The service page the member is browsing; the store picker switches it. */
object ShopTypeHelper {
    private var servicePageType = ServicePageType.Default

    @JvmStatic
    fun getServicePageType(): ServicePageType = servicePageType

    @JvmStatic
    fun setServicePageType(type: ServicePageType) {
        servicePageType = type
    }
}
