/*
 * Converts one sidebar query result into a LoadSalePagesCoroutine synchronously. It copies the
 * same fields as SidebarDataFlow's collector and turns null lists into empty ones, but it sets
 * isEnabled to false and leaves isSidebarRefereeEnabled at the builder's own value.
 */
package cn

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

internal object SidebarDataMapper : (Android_getSidebarQuery.Data) -> LoadSalePagesCoroutine {
    override fun invoke(input: Android_getSidebarQuery.Data): LoadSalePagesCoroutine {
        val builder = LoadSalePagesCoroutine.Builder()
        builder.cmsSidebarInfo = input.cmsSidebarInfo
        builder.couponList = input.couponList
        builder.shopCyteRoList = input.shopCyteRoList?.toList() ?: emptyList()
        builder.shopCategoryListV2 = input.shopCategoryListV2
        builder.shopIntroduction = input.shopIntroduction
        builder.activityList = input.activityList?.toList() ?: emptyList()
        return LoadSalePagesCoroutine(builder).apply {
            isEnabled = false
        }
    }
}
