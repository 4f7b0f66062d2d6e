package com.torlanix.product.data

import java.io.Serializable

/** One buyer's review of a sale page. */
data class SalePageReview(
    val userName: String,
    val dateTime: Long,
    val starLevel: Int,
    val skuName: String,
    val content: String,
) : Serializable

/** The reviews shown on a sale page: whether they show, the average stars, the count and the first reviews. */
data class SalePageReviewPreview(
    val isEnable: Boolean,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
    val reviews: List<SalePageReview>,
) : Serializable
