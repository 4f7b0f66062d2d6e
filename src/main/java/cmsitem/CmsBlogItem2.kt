package cmsitem

import blog.BlogItem
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsTitle

/** An article row of a blog block (view type 8). */
class CmsBlogItem2(val blogItem: BlogItem, val title: CmsTitle) : CmsModuleWrapper<BlogItem>(8, blogItem)
