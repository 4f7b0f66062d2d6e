/*
 * On a product tap, logs an analytics event with the product's sale page id and title under the
 * product and tag category labels, then opens that product's page from the fragment's activity.
 */
package app.tagcategory

import app.helper.AnalyticsTracker
import app.productcard3.ItemActionListener
import product.ProductInfo
import app.resource.R
import navigation.ProductNavigator
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class TagProductClickHandler(private val fragment: TagCategoryFragment) :
    ItemActionListener {
    override fun onItemAction(position: Int, info: ProductInfo) {
        AnalyticsTracker.getInstance().trackEvent(
            fragment.context?.getString(R.string.fa_product),
            info.salePageId.toString(),
            info.title,
            fragment.context?.getString(R.string.fa_tag_category),
            null,
            null
        )
        ProductNavigator.of(info.salePageId, false).navigate(fragment.activity, null)
    }
}
