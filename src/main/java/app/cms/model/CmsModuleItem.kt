/*
 * Holds one CMS module's type, key, attributes and optional data.
 */
package app.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

class CmsModuleItem<Attr, Data>(
    val type: CmsModuleEnum,
    val key: String?,
    val attributes: Attr,
    val data: Data?
)
