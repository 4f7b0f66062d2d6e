package com.torlanix.data.model.salepagev2info

/** The backend's sale-page info answer: its return code and the sale page. */
class SalePageV2Info(val returnCode: String? = null, var data: Data = SalePageWrapper.EMPTY)

/** The sale page of an info answer. */
typealias Data = SalePageWrapper
