package cmsitem

/** A row of a CMS page's list; [type] is its view type in `CmsAdapter`. */
abstract class CmsItemBase(@JvmField val type: Int)
