package com.torlanix.data.model.salepagev2info

/** The backend's sale-page info answer: its return code and the sale page. */
class SalePageV2Info(val returnCode: String?, val data: SalePageWrapper?)
