package com.torlanix.product

/** The product page's recommendations are in the page store. */
object OnRecommendProductsFetched
