package activityitem

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** A tapped activity of the product page, carrying the activity to show in detail. */
class ActivityDetailItem(@JvmField val detailModel: ProductApplicableActivityDetailModel)
