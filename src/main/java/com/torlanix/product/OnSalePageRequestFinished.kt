package com.torlanix.product

import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SalePageReviewPreview
import salepage.SalePageAdditionalInfo
import salepage.SalePageHotList
import ixrorix.IxroRixWork
import salepagelisting.RelatedBrand
import salepagelisting.SalePageListingAdditionalInfo

/**
 * Everything one sale page load gathers, handed over together in a single event. Only smartTagInfo
 * and regularOrder may be null; the lists may be empty.
 */
data class OnSalePageRequestFinished(
    val salePageWrapper: SalePageWrapper,
    val layoutTemplateTitles: List<String>,
    val salePageHotList: SalePageHotList,
    val ixroRixRelatedWorks: List<IxroRixWork>,
    val smartTagInfo: SalePageSmartTagData?,
    val salePageReviewPreview: SalePageReviewPreview,
    val additionalInfo: SalePageAdditionalInfo,
    val stockQty: Int,
    val regularOrder: SalePageRegularOrder?,
    val relatedCategoryList: List<RelatedCategory>,
    val relatedBrandList: List<RelatedBrand>,
    val memberCollectionIds: List<String>,
    val salePageListingAdditionalInfo: SalePageListingAdditionalInfo,
) {
    /** The page's detail content: the description and specification of the extra query's sub info. */
    val detailContent: DetailContent
        get() = DetailContent(additionalInfo.subInfo?.description.orEmpty(), additionalInfo.subInfo?.specification.orEmpty())

    /** The sale pages shown along with this one: the shop's hot list. */
    val relatedSalePages: List<Int>
        get() = salePageHotList.hotList.orEmpty().mapNotNull { it?.salePageId }
}

/** A sale page's detail content as HTML, and its detail pictures (the queries name none). */
class DetailContent(description: String, specification: String) {
    class Html(val html: String)

    val description = Html(description)
    val specification = Html(specification)
    val imageList: List<String> = emptyList()
}
