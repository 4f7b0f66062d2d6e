package com.torlanix.data.model.salepage

/** A regular-order sale page's buying terms: the delivery periods offered. */
class SalePageRegularOrder(val periods: List<Int> = emptyList())
