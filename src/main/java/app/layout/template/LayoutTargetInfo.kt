/*
 * Copies the five target fields of a LayoutTemplateData.TargetInfo into read-only properties when
 * constructed, without keeping a reference to the source.
 */
package app.layout.template

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class LayoutTargetInfo(bffLayoutTargetInfo: LayoutTemplateData.TargetInfo) {
    val targetAct = bffLayoutTargetInfo.targetAct
    val targetId = bffLayoutTargetInfo.targetId
    val targetPosition = bffLayoutTargetInfo.targetPosition
    val targetProperty = bffLayoutTargetInfo.targetProperty
    val targetType = bffLayoutTargetInfo.targetType
}
