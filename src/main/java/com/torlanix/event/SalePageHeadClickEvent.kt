package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** A tap on the sale-page list's head banner, with the banner's layout data. */
class SalePageHeadClickEvent(val template: LayoutTemplateData)
