/*
 * Applies a finished sale-page request to ProductPageActivity, which is the shared state that
 * every step reads and writes. It copies the response fields onto the activity and switches off
 * the loading, restricted and error views. It then builds the description arrays, the list of
 * applicable activities (gifts, CyteRo entries and active promotions) and the ordered tag list.
 * Finally it either refreshes the existing first and second screen fragments, or creates new ones
 * from bundles and replaces or adds them. onSalePageUpdated runs last, after all of this has been
 * applied.
 */
package com.torlanix.product

import android.text.TextUtils
import android.view.View
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.TargetRegionType
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import feature.ProductTabFeatureType
import feature.ProductTabFeatureTypeText
import app.util.ImageLoaderInstance
import app.coupon.listener.CouponDialogClickListener
import loyalty.R_strings
import app.matcher.PromotionTypeMatcher
import app.listeners.IdResources
import app.listeners.StringResources
import salepage.SalePageStatus as SalePageStatusDef
import time.TimeStamp

/**
 * This class is the UI updater for the ProductPageActivity
 */
internal class ProductPageUpdater(private val activity: ProductPageActivity) : (OnSalePageRequestFinished) -> Unit {

    /**
     * Updates the page when the SalePage request has finished.
     */
    override fun invoke(onSalePageRequestFinished: OnSalePageRequestFinished): Unit = with(onSalePageRequestFinished) {
        // UI Update logic start here
        val replaceFragment =
            activity.salePageWrapper != null && activity.salePageWrapper!!.salePageId != salePageWrapper.salePageId

        // The scan deep link flag is cleared as soon as any response is handled, so it affects
        // only the first load that follows a scan.
        if (activity.isFromScanDeepLink) activity.isFromScanDeepLink = false // Reset the scan deep link flag
        activity.memberCollectionIds = memberCollectionIds
        activity.getLoadingView().visibility = View.GONE

        // A restricted page shows the restricted view and the dialog until
        // RestrictedProductDialog.confirmedState holds true. After that the view is hidden. A page
        // that is not restricted always hides the view.
        if (salePageWrapper.isRestricted) {
            if (RestrictedProductDialog.confirmedState.value != true) {
                activity.restrictedView.value!!.visibility = View.VISIBLE
                RestrictedProductDialog.showRestrictedDialog(
                    activity,
                    CouponDialogClickListener(activity, 2),
                    FinishOnClickListener(activity)
                )
            } else {
                activity.restrictedView.value!!.visibility = View.GONE
            }
        } else {
            activity.restrictedView.value!!.visibility = View.GONE
        }
        // The error view is hidden on every successful update, whether or not the page is
        // restricted.
        activity.errorView.value!!.visibility = View.GONE

        // The new wrapper must be stored before the next line reads salePageId through it.
        // replaceFragment was computed before this assignment, so it compares the old page id with
        // the new one.
        activity.salePageWrapper = salePageWrapper
        activity.regularOrder = regularOrder
        activity.salePageId = activity.salePageWrapper!!.salePageId
        activity.onSalePageIdUpdated()
        activity.ixroRixRelatedWorks = ixroRixRelatedWorks
        activity.smartTagInfo = smartTagInfo
        activity.salePageHotList = salePageHotList
        activity.relatedBrandList = relatedBrandList
        // memberCollectionIds was set just above from the event and is force-unwrapped here, so
        // the event must carry a non-null value.
        activity.getBottomView().bind(activity.salePageWrapper, activity.regularOrder, activity.memberCollectionIds!!, activity)
        // statusDef must exactly match a SalePageStatus constant name; otherwise valueOf throws
        // IllegalArgumentException.
        activity.updateStatus(SalePageStatusDef.valueOf(activity.salePageWrapper!!.statusDef))
        activity.salePageListingAdditionalInfo = salePageListingAdditionalInfo

        // The HTML list is flattened by string replacement. For example,
        // "<ul><li>A</li><li>B</li></ul>" becomes "A</li>B</li>", which splits into ["A", "B",
        // ""], because Kotlin's split keeps the trailing empty element. shortDescription must be
        // non-null.
        val shortDescriptions = ProductPageActivity.formatDescriptions(
            salePageWrapper.shortDescription!!.replace("<ul>", "")
                .replace("</ul>", "")
                .replace("<li>", "")
                .split("</li>")
                .toTypedArray()
        )
        // The template titles are converted to an array because that is the form the first screen
        // bundle takes.
        val salePageCategoryTitleTemplate = layoutTemplateTitles.toTypedArray()

        // subDescript is processed the same way as shortDescription and must also be non-null. The
        // result goes to the second screen bundle.
        val subDescriptions = ProductPageActivity.formatDescriptions(
            salePageWrapper.subDescript!!.replace("<ul>", "")
                .replace("</ul>", "")
                .replace("<li>", "")
                .split("</li>")
                .toTypedArray()
        )

        // An empty description, or one containing an empty body element, is stored as null. A null
        // description later makes hasDescription false.
        activity.salePageDescription = detailContent.description.html.takeIf {
            !TextUtils.isEmpty(it) && !it.contains("<body></body>")
        }

        // Only promotions for which TimeStamp.isInPeriod holds are considered. Promotion-engine
        // ones are kept without further checks. Others are kept only if one of the five
        // PromotionTypeMatcher checks matches, and all other types are dropped. A null promotions
        // list leaves normalPromotionList empty.
        val promotionList = salePageWrapper.promotions
        val typeListMap = hashMapOf<String, ArrayList<Promotion>>()
        val normalPromotionList = ArrayList<Promotion>()
        promotionList?.forEach { promotion ->
            if (TimeStamp.isInPeriod(promotion.startDateTime.timeLong, promotion.endDateTime.timeLong)) {
                when (promotion.isPromotionEngine) {
                    true -> normalPromotionList.add(promotion)
                    false -> {
                        when {
                            PromotionTypeMatcher.isDiscountPromotion(
                                promotion.typeDef.name, promotion.discountTypeDef.name
                            ) -> normalPromotionList.add(promotion)
                            PromotionTypeMatcher.isReachQtyPromotion(
                                promotion.typeDef.name, promotion.discountTypeDef.name
                            ) || PromotionTypeMatcher.isReachPricePromotion(
                                promotion.typeDef.name, promotion.discountTypeDef.name
                            ) -> normalPromotionList.add(promotion)
                            PromotionTypeMatcher.isFreeGiftPromotion(
                                promotion.typeDef.name, promotion.discountTypeDef.name
                            ) -> normalPromotionList.add(promotion)
                            PromotionTypeMatcher.isBuyMorePromotion(
                                promotion.typeDef.name, promotion.discountTypeDef.name
                            ) -> normalPromotionList.add(promotion)
                        }
                    }
                }
            }
        }
        // The map only ever holds this one key, and it is read straight back on the next line.
        typeListMap["NormalPromotion"] = normalPromotionList

        val filteredPromotionList = typeListMap["NormalPromotion"]
        val productApplicableActivityDetailModelList =
            mutableListOf<ProductApplicableActivityDetailModel>()

        val giftTypeTitle =
            activity.getString(StringResources.promotion_type_gift)
        val giftList = salePageWrapper.gifts.map { salePageGift ->
            ProductApplicableActivityDetailModel().apply {
                title = salePageGift.Title
                typeTitle = giftTypeTitle
                imgSource = "https:${salePageGift.PicUrl}"
                actionQuantity = salePageGift.SellingQty
                type = ProductApplicableActivityDetailModel.ActivityType.Gift
                salePageId = salePageGift.SalePageId
            }
        }
        // Gifts are added first, so they lead the applicable activity list.
        productApplicableActivityDetailModelList.addAll(giftList)

        // A product counts as points-pay only when the first pointsPayPairs entry has pairsPoints
        // greater than 0. An empty list or a null pairsPoints gives false.
        val isPointsPayProduct =
            salePageWrapper.pointsPayPairs.firstOrNull()?.pairsPoints?.let { it > 0 } ?: false

        // CyteRo entries are added only for products that are not points-pay. They come only from
        // the first eCoupons element, and an entry is kept when it is not IsUsing and is IsOnline.
        if (!isPointsPayProduct) {
            salePageWrapper.eCoupons?.firstOrNull()
                ?.CyteRoList?.asSequence()
                ?.filter { cyteRoDetail -> !cyteRoDetail.IsUsing }
                ?.filter { cyteRoDetail -> cyteRoDetail.IsOnline }
                ?.map { cyteRoDetail ->
                    ProductApplicableActivityDetailModel().apply {
                        title = cyteRoDetail.Title
                        typeTitle = activity.getString(StringResources.promotion_type_cytero)
                        type = ProductApplicableActivityDetailModel.ActivityType.CyteRo
                        coupon = cyteRoDetail.toCoupon()
                    }
                }
                ?.toList()
                ?.let { filteredCyteRoList -> productApplicableActivityDetailModelList.addAll(filteredCyteRoList) }
        }

        // The same test as isPointsPayProduct decides the promotion filter. Points-pay products
        // drop promotions flagged isForCondition, isForEstimatePrice or isTagDoNotShow. Other
        // products keep every active promotion.
        val isProductPointPairProduct =
            salePageWrapper.pointsPayPairs.firstOrNull()?.pairsPoints?.let { it > 0 } ?: false
        val promotionModelList = if (isProductPointPairProduct) {
            filteredPromotionList?.asSequence()?.filter { promotion ->
                !promotion.isForCondition && !promotion.isForEstimatePrice && !promotion.isTagDoNotShow
            }
            /* [START] Map the promotion to model */?.map { promotion ->
                ProductApplicableActivityDetailModel().apply {
                    title = promotion.title
                    imgSource = promotion.picUrl
                    type = ProductApplicableActivityDetailModel.ActivityType.Promotion
                }
            }/* [END] */
        } else {
            filteredPromotionList?.asSequence()
            /* [START] Map the promotion to model */?.map { promotion ->
                ProductApplicableActivityDetailModel().apply {
                    title = promotion.title
                    imgSource = promotion.picUrl
                    type = ProductApplicableActivityDetailModel.ActivityType.Promotion
                }
            }/* [END] */
        }
        // orEmpty covers a null filtered list. The final order of the list is gifts, then CyteRo
        // entries, then promotions.
        productApplicableActivityDetailModelList.addAll(promotionModelList.orEmpty().toList())

        // The activity holds this same mutable list, so the clear done in scan-reload mode empties
        // the activity's list.
        activity.applicableActivityList = productApplicableActivityDetailModelList
        val salePageGifts = salePageWrapper.gifts

        // Tags appear in the order they are added here.
        val tagArray = ArrayList<String>().apply {
            // The region tag is added at most once, if any promotion targets CountryRegion.
            if (salePageWrapper.promotions.any {
                    TargetRegionType.from(it.targetRegionTypeDef) == TargetRegionType.CountryRegion
                }) add(activity.getString(StringResources.product_tags_target_region))

            // The count is of promotions that have a tier list, not of tiers. With zero there is
            // no tag. With one, the tag names the card of that promotion's first tier. With two or
            // more, it uses the generic loyalty string.
            val memberTierForMember = salePageWrapper.promotions.filter {
                it.promotionTargetMemberTierList.isNotEmpty()
            }.let {
                when (it.size) {
                    0 -> ""
                    1 -> {
                        activity.getString(
                            R_strings.promotion_member_loyalty,
                            PromotionTypeMatcher.getMemberTierName(
                                activity, it.first().promotionTargetMemberTierList.first().crmShopMemberCardName
                            )
                        )
                    }
                    else -> {
                        activity.getString(
                            R_strings.promotion_member_loyalty, activity.getString(
                                StringResources.loyalty
                            )
                        )
                    }
                }
            }
            if (memberTierForMember.isNotEmpty()) add(memberTierForMember)

            if (salePageWrapper.isPointsPayProduct) add(activity.getString(StringResources.product_tags_points_pay))
            if (salePageWrapper.isAPPOnlyPromotion) add(activity.getString(StringResources.product_tags_app_only_promotion))
            if (salePageWrapper.isHiddenSalePage) add(activity.getString(StringResources.product_tag_exclusives))
            // Only the first majorList entry's ShippingTypeDef decides these two tags. Because the
            // two values differ, at most one of the two tags is added.
            if (salePageWrapper.majorList.firstOrNull()?.ShippingTypeDef == 7) add(activity.getString(StringResources.product_tag_regular_order))
            if (salePageWrapper.majorList.firstOrNull()?.ShippingTypeDef == 8) add(activity.getString(StringResources.product_tag_partial_pickup))
            if (salePageGifts.isNotEmpty()) add(activity.getString(StringResources.product_tag_gift_with_purchase))
            // freeShippingTag is added as given, with no string lookup, whenever it is non-null.
            salePageWrapper.freeShippingTag?.let { add(it) }
            if (salePageWrapper.isPurchaseExtra) add(activity.getString(StringResources.product_tag_purchase_extra))
            if (salePageWrapper.canOverseaShipping) add(activity.getString(StringResources.product_tag_oversea_shipping))
            // Virtual products get a tag only when ProductTabFeatureType.from returns a type and
            // getText returns text for it.
            if (salePageWrapper.productType == ProductTypeDef.Virtual) {
                val productTabFeatureType =
                    ProductTabFeatureType.from(salePageWrapper.majorList.firstOrNull()?.VirtualProductDisplayTypeDef)
                val productTabFeatureTypeText =
                    productTabFeatureType?.let { ProductTabFeatureTypeText.getText(it, activity) }
                productTabFeatureTypeText?.let { tagArrayItem -> add(tagArrayItem) }
            }
        }

        // In scan-reload mode the list built above is emptied, so no applicable activities are
        // shown.
        if (activity.isWaitScanReload) {
            activity.applicableActivityList?.clear()
        }

        // The toolbar URL is "https:" plus the first image's PicUrl plus ".png". An empty image
        // list stores an empty string and shows no custom image here.
        if (activity.salePageWrapper != null && activity.salePageWrapper!!.imageList.isNotEmpty()) {
            activity.toolbarImageUrl = "https:${activity.salePageWrapper!!.imageList.firstOrNull()?.PicUrl}.png"
            activity.productToolbarHelper.showCustomImage(
                ImageLoaderInstance.getInstance(activity), activity.toolbarImageUrl
            )
        } else {
            activity.toolbarImageUrl = ""
        }

        val serviceTypeDef = salePageWrapper.serviceTye
        // replaceFragment is true only when a previous wrapper existed with a different
        // salePageId. When both fragments exist and the page id is unchanged, the fragments are
        // refreshed in place. Otherwise new fragments are built.
        if (activity.firstScreenFragment != null && activity.secondScreenFragment != null && !replaceFragment) {
            activity.firstScreenFragment!!.refresh()
            activity.secondScreenFragment?.refresh()
        } else {
            // The scan-reload flag goes into the first bundle as isScanDeepLink, together with the
            // tags and descriptions built above.
            val isScanDeepLink = activity.isWaitScanReload
            val salePageId = activity.salePageId
            val regularOrderProvider = regularOrder?.regularOrderProvider
            val firstScreenBundle = ProductFirstScreenFragment.newBundle(
                isScanDeepLink,
                salePageId,
                tagArray,
                shortDescriptions,
                salePageCategoryTitleTemplate,
                salePageReviewPreview,
                stockQty,
                regularOrderProvider
            )
            activity.firstScreenFragment = ProductFirstScreenFragment().apply {
                arguments = firstScreenBundle
            }

            // isShowGoToTopBtn and nextButtonType are both the negation of isWaitScanReload.
            // hasDescription also needs a non-null description.
            val isWaitScanReload = activity.isWaitScanReload
            val isShowGoToTopBtn = !activity.isWaitScanReload
            val description = activity.salePageDescription
            val hasDescription = description != null && !isWaitScanReload
            val nextButtonType = isShowGoToTopBtn
            val secondScreenBundle = ProductSecondScreenFragment.newBundle(
                activity.salePageId,
                detailContent.specification.html,
                subDescriptions,
                description,
                salePageWrapper.shopCategoryId,
                salePageWrapper.shopCategoryText,
                !isWaitScanReload,
                hasDescription,
                nextButtonType,
                ArrayList(detailContent.imageList),
                salePageReviewPreview,
                ArrayList(relatedSalePages)
            )
            activity.secondScreenFragment = ProductSecondScreenFragment().apply {
                arguments = secondScreenBundle
            }

            // On a page change, the toolbar is reset and its menu rebuilt before the image is
            // shown again, because the reset happens after the image was set earlier.
            if (replaceFragment) {
                activity.productToolbarHelper.resetToolbar()
                activity.refreshToolbarMenu()
                activity.productToolbarHelper.showCustomImage(
                    ImageLoaderInstance.getInstance(activity), activity.toolbarImageUrl
                )

                activity.supportFragmentManager.beginTransaction().replace(
                    IdResources.product_first_screen_framelayout, activity.firstScreenFragment!!
                ).replace(
                    IdResources.product_second_screen_framelayout,
                    activity.secondScreenFragment!!
                ).commitAllowingStateLoss()
                // executePendingTransactions runs the replace right away, so the scroll below acts
                // on the new fragments already in place.
                activity.supportFragmentManager.executePendingTransactions()
                activity.dragLayout.value!!.scrollToFirstScreen()

            } else {
                // When the fragments are not being replaced, they are added to the two frame
                // layouts. commitAllowingStateLoss lets this commit run even after the activity
                // state has been saved.
                activity.supportFragmentManager.beginTransaction().add(
                    IdResources.product_first_screen_framelayout, activity.firstScreenFragment!!
                ).add(
                    IdResources.product_second_screen_framelayout,
                    activity.secondScreenFragment!!
                ).commitAllowingStateLoss()
            }
        }

        // This is called on both the refresh path and the rebuild path, after every field and
        // fragment above has been set.
        activity.onSalePageUpdated()
    }
}
