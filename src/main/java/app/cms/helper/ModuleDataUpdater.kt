/*
 * Contract for a CMS module updater: its module type, registering module items, then refreshing
 * their data.
 */
package app.cms.helper

import com.torlanix.data.model.cms.CmsModuleEnum
import app.cms.model.CmsModuleItem

interface ModuleDataUpdater {
    val type: CmsModuleEnum

    fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>)

    fun updateData()
}
