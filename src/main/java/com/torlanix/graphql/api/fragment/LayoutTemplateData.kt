/*
 * Holds one layout template's fields as plain nullable properties. FRAGMENT gives the matching
 * GraphQL fragment text, which is appended to a query document. No reader is defined here; the
 * fields only line up by name with the fragment's selections.
 */
package com.torlanix.graphql.api.fragment

import java.math.BigDecimal

/** One layout template of a home layout code as the BFF gives it: its picture, target, prices and texts. */
class LayoutTemplateData(
    val act: String?,
    val color: String?,
    val displayDef: String?,
    val link: String?,
    val order: Int?,
    val picHeight: Int?,
    val picWidth: Int?,
    val picturePath: PicturePath?,
    val price: BigDecimal?,
    val salePageId: Int?,
    val slaveTitle: String?,
    val suggestPrice: BigDecimal?,
    val targetInfo: TargetInfo?,
    val title: String?,
) {
    class PicturePath(val fullUrl: String?, val imagePath: String?, val lastUpdatedTime: String?, val rootUrl: String?)
    class TargetInfo(val targetAct: String?, val targetId: String?, val targetPosition: Int?, val targetProperty: String?, val targetType: String?)

    companion object {
        /**
         * Fields in this string must stay in step with the property names and the nested classes.
         * When data are mapped by name, a field renamed on only one side is left null.
         */
        const val FRAGMENT = "fragment LayoutTemplateData on LayoutTemplate { act color displayDef link order picHeight picWidth " +
            "picturePath { fullUrl imagePath lastUpdatedTime rootUrl } price salePageId slaveTitle suggestPrice " +
            "targetInfo { targetAct targetId targetPosition targetProperty targetType } title }"
    }
}
