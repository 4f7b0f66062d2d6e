package com.torlanix.data.model.salepage

/** A regular-order sale page's buying terms: the delivery periods offered. */
class SalePageRegularOrder(val periods: List<Int> = emptyList())

/** The backend's regular-order answer: its return code and the terms. */
class SalePageRegularOrderReply(val returnCode: String?, val data: SalePageRegularOrder?)
