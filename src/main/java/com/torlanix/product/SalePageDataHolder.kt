package com.torlanix.product

import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReviewPreview
import listing.RelatedBrand
import listing.SalePageListingAdditionalInfo
import salepageinfo.RelatedCategoryBundle
import salepageinfo.SalePageAdditionalInfo
import salepageinfo.SalePageHotList

/**
 * Data holder for the required data to display salepage.
 */
data class SalePageDataHolder(
        val salePageV2Info: SalePageV2Info,
        val salePageAdditionalInfo: SalePageAdditionalInfo,
        val salePageHotList: SalePageHotList,
        val layoutTemplateDataList: List<String>,
        val salePageRealTimeData: SalePageRealTimeData,
        val stockQty: Int,
        val salePageReviewPreview: SalePageReviewPreview,
        val salePageRegularOrder: SalePageRegularOrder?,
        val salePageRelatedCategory: RelatedCategoryBundle?,
        val salePageRelatedBrands: List<RelatedBrand>,
        val salePageListingAdditionalInfo: SalePageListingAdditionalInfo
)
