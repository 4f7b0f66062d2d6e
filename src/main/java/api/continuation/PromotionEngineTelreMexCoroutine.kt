package api.continuation

/**
 * Arguments are passed by position, so their order must match getPromotionEngineTelreMex's
 * parameter order exactly.
 */
suspend fun PromotionEngineTelreMexCoroutine(
    pageIndex: Int,
    pageSize: Int,
    categoryId: Int,
    sortType: Int,
    filterType: Int,
    title: String,
    nowFilter: String,
    detectLanguage: String,
) = toResult(
    ApiServiceHolder.webCdnService.getPromotionEngineTelreMex(
        pageIndex,
        pageSize,
        categoryId,
        sortType,
        filterType,
        title,
        nowFilter,
        detectLanguage
    )
)
