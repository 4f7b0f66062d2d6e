/*
 * Fetches everything the side bar shows in one request: seven root fields, each taking the shop
 * id, from the CMS side-bar title to the Android-only referee switch. responseFieldMapper hands
 * every response reader to Data's reader constructor. That constructor reads each root field
 * through the companion's descriptors, building one small data class per item. The descriptors,
 * QUERY_DOCUMENT and the classes must name the same fields, and several types share the item
 * descriptors TITLE, ID and NAME.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.ReadOnlyQuery

/**
 * The side bar's data: the CMS side-bar info, coupons, stores, categories, the shop's introduction,
 * activities and the referee switch. Written in the shape of Apollo 2's generated query classes.
 */
class Android_getSidebarQuery(val shopId: Int) : ReadOnlyQuery<Android_getSidebarQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    /**
     * Built once from shopIdVariables; this one shopId variable feeds all seven root fields.
     */
    private val variables = shopIdVariables(shopId)

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class CmsSidebarInfo(val title: String?)
    data class Coupon(val id: Int?, val name: String?)
    data class ShopCyteRo(val id: Int?, val name: String?)
    data class ShopCategory(val id: Int?, val name: String?)
    data class ShopIntroduction(val text: String?)
    data class Activity(val id: Int?, val title: String?)
    data class AsAndroidRemoteConfig(val isSidebarRefereeEnabled: Boolean?)
    data class RemoteConfig(val asAndroidRemoteConfig: AsAndroidRemoteConfig?)

    class Data(
        val cmsSidebarInfo: CmsSidebarInfo?,
        val couponList: List<Coupon?>?,
        val shopCyteRoList: List<ShopCyteRo?>?,
        val shopCategoryListV2: List<ShopCategory?>?,
        val shopIntroduction: ShopIntroduction?,
        val activityList: List<Activity?>?,
        val remoteConfig: RemoteConfig?,
    ) : ReadOnlyData() {
        /**
         * Reads the seven root fields in the order the constructor takes them. The lists apply no
         * filterNotNull, so null items stay as null entries and a missing list stays null.
         * __typename is compared without !!, so a null typename also leaves asAndroidRemoteConfig
         * null instead of throwing.
         */
        constructor(r: ResponseReader) : this(
            r.readObject(CMS_SIDEBAR_INFO) { CmsSidebarInfo(it.readString(TITLE)) },
            r.readList(COUPON_LIST) { item -> item.readObject { Coupon(it.readInt(ID), it.readString(NAME)) } },
            r.readList(SHOP_CYTE_RO_LIST) { item -> item.readObject { ShopCyteRo(it.readInt(ID), it.readString(NAME)) } },
            r.readList(SHOP_CATEGORY_LIST_V2) { item -> item.readObject { ShopCategory(it.readInt(ID), it.readString(NAME)) } },
            r.readObject(SHOP_INTRODUCTION) { ShopIntroduction(it.readString(TEXT)) },
            r.readList(ACTIVITY_LIST) { item -> item.readObject { Activity(it.readInt(ID), it.readString(TITLE)) } },
            r.readObject(REMOTE_CONFIG) { config ->
                // Only the Android variant of the remote config carries the referee switch.
                RemoteConfig(
                    if (config.readString(TYPENAME) == "AndroidRemoteConfig") AsAndroidRemoteConfig(config.readBoolean(IS_SIDEBAR_REFEREE_ENABLED)) else null,
                )
            },
        )
    }

    companion object {
        const val OPERATION_ID = "Android_getSidebar"

        val QUERY_DOCUMENT: String = """
            query Android_getSidebar(${'$'}shopId: Int!) {
              cmsSidebarInfo(shopId: ${'$'}shopId) { title }
              couponList(shopId: ${'$'}shopId) { id name }
              shopCyteRoList(shopId: ${'$'}shopId) { id name }
              shopCategoryListV2(shopId: ${'$'}shopId) { id name }
              shopIntroduction(shopId: ${'$'}shopId) { text }
              activityList(shopId: ${'$'}shopId) { id title }
              remoteConfig(shopId: ${'$'}shopId) { __typename ... on AndroidRemoteConfig { isSidebarRefereeEnabled } }
            }
        """.trimIndent()

        /**
         * Shared argument map naming the query's shopId variable, in the form Apollo 2 generated
         * code uses. Every root descriptor below takes it, matching how each root field in
         * QUERY_DOCUMENT is called with shopId.
         */
        private val SHOP = mapOf("shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId"))
        private val CMS_SIDEBAR_INFO = ResponseField.forObject("cmsSidebarInfo", "cmsSidebarInfo", SHOP, true, null)
        private val COUPON_LIST = ResponseField.forList("couponList", "couponList", SHOP, true, null)
        private val SHOP_CYTE_RO_LIST = ResponseField.forList("shopCyteRoList", "shopCyteRoList", SHOP, true, null)
        private val SHOP_CATEGORY_LIST_V2 = ResponseField.forList("shopCategoryListV2", "shopCategoryListV2", SHOP, true, null)
        private val SHOP_INTRODUCTION = ResponseField.forObject("shopIntroduction", "shopIntroduction", SHOP, true, null)
        private val ACTIVITY_LIST = ResponseField.forList("activityList", "activityList", SHOP, true, null)
        private val REMOTE_CONFIG = ResponseField.forObject("remoteConfig", "remoteConfig", SHOP, true, null)
        /**
         * The only descriptor here marked non-optional; the remote-config reader still handles a
         * null result by falling to the else branch.
         */
        private val TYPENAME = ResponseField.forString("__typename", "__typename", null, false, null)
        private val IS_SIDEBAR_REFEREE_ENABLED = ResponseField.forBoolean("isSidebarRefereeEnabled", "isSidebarRefereeEnabled", null, true, null)
        /**
         * TITLE serves both cmsSidebarInfo and activityList items. ID and NAME serve coupons,
         * stores and categories alike, since those nested fields share a name and take no
         * arguments.
         */
        private val TITLE = ResponseField.forString("title", "title", null, true, null)
        private val ID = ResponseField.forInt("id", "id", null, true, null)
        private val NAME = ResponseField.forString("name", "name", null, true, null)
        private val TEXT = ResponseField.forString("text", "text", null, true, null)
    }
}
