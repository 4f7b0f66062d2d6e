package com.torlanix.data.model.cms.model.data

/** A product card image's height over its width; 1.0 is square. */
data class CmsProductCardEdge(val ratio: Double)
