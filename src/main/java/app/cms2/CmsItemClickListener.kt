/*
 * Handles a click by integer type: 0 reports a CMS product C tap, and any other value passes a
 * shop coupon to ShopCouponDetailFragment.onCouponClick.
 */
package app.cms2

import android.view.View
import app.base.R
import app.cms.CmsAdapter
import app.cms.items.CmsProductCItem
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment

internal class CmsItemClickListener(
    private val type: Int,
    private val target: Any,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val vh = target as ProductCViewHolder
                val item = data as CmsProductCItem

                val listener = vh.mOnCmsProductClickListener as CmsAdapter.OnCmsProductClickListener
                val product = item.product
                // A null product makes the tap do nothing. Otherwise the listener gets the product
                // with the fa_cms_product_c label, and then the adapter handles the same product.
                if (product != null) {
                    val adapter = listener.adapter
                    listener.onProductClick(
                        product,
                        adapter.context.getString(R.string.fa_cms_product_c)
                    )
                    adapter.handleProductClick(product)
                }
            }
            else -> {
                val fragment = target as ShopCouponDetailFragment
                val shopCouponItem = data as PhpCouponItem

                fragment.onCouponClick(shopCouponItem)
            }
        }
    }
}
