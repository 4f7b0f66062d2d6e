package com.torlanix.data.model.category

/** A product category as the coupon's product list names it. */
class Category(val id: Long = 0L, val name: String? = null)
