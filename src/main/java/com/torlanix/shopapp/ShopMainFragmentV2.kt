package com.torlanix.shopapp

import com.torlanix.cms.CmsPageFragment

/** The shop's home tab: the shop's CMS main page. */
class ShopMainFragmentV2 : CmsPageFragment()
