package com.torlanix.product

/** A product page load that failed: its error text (a formatted error code), if any. */
data class ProductSelectionEvent(val value: String?)
