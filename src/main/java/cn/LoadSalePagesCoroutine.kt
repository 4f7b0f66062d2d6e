package cn

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

/**
 * The side bar's data of one answer, made through its [Builder]; [isEnabled] tells whether it
 * came from the live query (true) or a mapped answer (false).
 */
open class LoadSalePagesCoroutine(builder: Builder) {
    class Builder {
        var cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = null
        var couponList: List<Android_getSidebarQuery.Coupon?>? = null
        var shopCyteRoList: List<Android_getSidebarQuery.ShopCyteRo?>? = null
        var shopCategoryListV2: List<Android_getSidebarQuery.ShopCategory?>? = null
        var shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = null
        var activityList: List<Android_getSidebarQuery.Activity?>? = null
        var isSidebarRefereeEnabled: Boolean? = null
    }

    var isEnabled = false
    val cmsSidebarInfo = builder.cmsSidebarInfo
    val couponList = builder.couponList
    val shopCyteRoList = builder.shopCyteRoList
    val shopCategoryListV2 = builder.shopCategoryListV2
    val shopIntroduction = builder.shopIntroduction
    val activityList = builder.activityList
    val isSidebarRefereeEnabled = builder.isSidebarRefereeEnabled

    /** The shop's side-bar attributes; no first-commit answer carries them, so none. */
    open val attributes: Map<String, String>? get() = null
}

/** The side-bar state converter's input: the side bar's data. */
typealias CouponProductView = LoadSalePagesCoroutine

/** The side bar's state for the whole app: the latest value of each part. */
class ContentType {
    var attributes: Map<String, String>? = null
    var cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = null
    var couponList: List<Android_getSidebarQuery.Coupon?>? = null
    var shopCategoryListV2: List<Android_getSidebarQuery.ShopCategory?>? = null
    var shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = null
    var activityList: List<Android_getSidebarQuery.Activity?>? = null
    var isSidebarRefereeEnabled: Boolean? = null
}
