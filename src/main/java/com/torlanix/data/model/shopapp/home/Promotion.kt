package com.torlanix.data.model.shopapp.home

/** A running promotion on the home's flipper. */
class Promotion(val promotionId: Int, val name: String?, val isPromotionEngine: Boolean, val label: String?)
