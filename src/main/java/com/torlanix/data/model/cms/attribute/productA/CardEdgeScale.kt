package com.torlanix.data.model.cms.attribute.productA

/** A CMS product block's card proportions, as its attributes JSON gives them; nothing reads its fields yet. */
class CardEdgeScale
