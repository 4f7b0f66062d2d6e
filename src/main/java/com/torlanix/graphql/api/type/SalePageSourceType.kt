package com.torlanix.graphql.api.type

/** Where a sale page is shown (GraphQL enum). */
enum class SalePageSourceType(val rawValue: String) { ANDROIDAPP("ANDROIDAPP") }

/** The page a promotion is shown from (GraphQL enum). */
enum class PromotionSourcePageType(val rawValue: String) { SALEPAGE("SALEPAGE") }

/** How a work filter matches (GraphQL enum). */
enum class WorkFilterType(val rawValue: String) { SINGLE("SINGLE") }

/** A filter of the shop's works: the field, its values and how they match (GraphQL input). */
data class WorkFilterInput(val key: String, val values: List<String>, val type: WorkFilterType)
