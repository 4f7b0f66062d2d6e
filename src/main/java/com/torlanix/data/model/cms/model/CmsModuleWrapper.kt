package com.torlanix.data.model.cms.model

import cmsitem.CmsItemBase

/** A CMS row holding what its module gave it. */
open class CmsModuleWrapper<T>(type: Int, @JvmField val data: T) : CmsItemBase(type)
