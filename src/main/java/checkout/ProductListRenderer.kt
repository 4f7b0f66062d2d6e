/*
 * Rebuilds the popup's item list from a list of CheckoutItem. It clears contentLayout, then
 * inflates, fills and appends one row per ProductItem or TotalPriceFreeGift, in list order.
 * Product rows show a count or gift tag and either a formatted price or the sold-out label.
 * Promotion rows show a matched or unmatched condition title plus a discount title. Every row
 * except the last gets an 8dp bottom margin. At the end, detailText shows how many normal products
 * have a count above zero.
 */
package checkout

import android.graphics.Color
import android.widget.LinearLayout
import checkout.databinding.QuickCheckoutProductItemBinding
import checkout.databinding.QuickCheckoutPromotionFreeGiftBinding
import cmscommon.R as cmscommonR
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import ui.DisplayUtils

internal class ProductListRenderer(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (List<CheckoutItem>) -> Unit {
    override fun invoke(list: List<CheckoutItem>) {
        with(popup) {
            // Clearing first makes each call a full redraw; without it, rows from the previous
            // list would remain ahead of the new ones.
            binding.contentLayout.removeAllViews()

            list.forEachIndexed { index, checkoutItem ->
                val isLastItem = index == (list.size - 1)

                // Any CheckoutItem that is neither a ProductItem nor a TotalPriceFreeGift gets no
                // row, but it still counts toward list.size for the last-item check.
                when (checkoutItem) {
                    is ProductItem -> {

                        // The row is inflated against contentLayout so that it receives that
                        // parent's layout params. attachToParent is false, so it is added only
                        // later, after styling and margin setup.
                        val productItemBinding = QuickCheckoutProductItemBinding.inflate(
                            layoutInflater,
                            binding.contentLayout,
                            false,
                        )

                        productItemBinding.run {

                            val productName = checkoutItem.name
                            val price = checkoutItem.price
                            val count = checkoutItem.count

                            this.productName.text = productName

                            when (checkoutItem.type) {
                                ProductType.Normal -> {
                                    // A positive count shows "x{count}" on a fixed hex background,
                                    // with the price in black. A count of zero or below is treated
                                    // as sold out: the count text keeps its inflated value, the
                                    // background turns white, and the sold-out string replaces the
                                    // price in cms_color_black_40.
                                    if (count > 0) {
                                        productCount.text = "x${count}"
                                        productCount.setBackgroundColor(Color.parseColor("#F0F0F0"))
                                        productPrice.setTextColor(
                                            requireContext().getColor(
                                                R.color.black,
                                            ),
                                        )
                                        QuickCheckoutOrderInfoPopup.setPrice(
                                            productPrice,
                                            price,
                                            false,
                                        )
                                    } else {
                                        productCount.setBackgroundColor(
                                            requireContext().getColor(
                                                R.color.white,
                                            ),
                                        )
                                        productPrice.setTextColor(
                                            requireContext().getColor(
                                                cmscommonR.color.cms_color_black_40,
                                            ),
                                        )
                                        productPrice.text = requireContext().getString(
                                            R.string.salepage_sale_out,
                                        )
                                    }
                                }
                                ProductType.ProductGift -> {
                                    // Gift rows always show the gift tag in the count slot,
                                    // whatever the count, and keep the inflated count background.
                                    productCount.text = getString(
                                        R.string.quick_checkout_info_popup_gift_tag,
                                    )
                                    // Uses the same split as normal products: a count above zero
                                    // shows a black price, and zero or less shows the muted
                                    // sold-out text.
                                    if (count > 0) {
                                        productPrice.setTextColor(
                                            requireContext().getColor(
                                                R.color.black,
                                            ),
                                        )
                                        QuickCheckoutOrderInfoPopup.setPrice(
                                            productPrice,
                                            price,
                                            false,
                                        )
                                    } else {
                                        productPrice.setTextColor(
                                            requireContext().getColor(
                                                cmscommonR.color.cms_color_black_40,
                                            ),
                                        )
                                        productPrice.text = requireContext().getString(
                                            R.string.salepage_sale_out,
                                        )
                                    }
                                }
                            }

                            if (!isLastItem) {
                                // The cast depends on the params that contentLayout generated
                                // during inflation. Because the view is not yet attached, the
                                // margin is applied when addView runs.
                                val lp = root.layoutParams as LinearLayout.LayoutParams
                                // The 8dp are converted with the row's display metrics, for
                                // example about 24px at a density of 3.0.
                                lp.bottomMargin = DisplayUtils.dpToPx(8f, root.resources.displayMetrics)
                            }

                            binding.contentLayout.addView(root)
                        }
                    }

                    is TotalPriceFreeGift -> {
                        val promotionItemBinding = QuickCheckoutPromotionFreeGiftBinding.inflate(
                            layoutInflater,
                            binding.contentLayout,
                            false,
                        )

                        promotionItemBinding.run {
                            val isMatched = checkoutItem.isMatched
                            val conditionTitle = checkoutItem.conditionTitle

                            // isMatched selects both the condition wording and whether the
                            // discount title is black or cms_color_black_40. conditionTitle is the
                            // format argument in both strings.
                            if (isMatched) {
                                promotionConditionTitle.text = getString(
                                    R.string.quick_checkout_reach_price_free_gift_match_condition,
                                    conditionTitle,
                                )
                                promotionDiscountTitle.setTextColor(
                                    requireContext().getColor(R.color.black),
                                )
                            } else {
                                promotionConditionTitle.text = getString(
                                    R.string.quick_checkout_reach_price_free_gift_non_match_condition,
                                    conditionTitle,
                                )
                                promotionDiscountTitle.setTextColor(
                                    requireContext().getColor(
                                        cmscommonR.color.cms_color_black_40,
                                    ),
                                )
                            }

                            // The discount title is set whether or not the condition is matched;
                            // only its color differs.
                            promotionDiscountTitle.text = checkoutItem.discountTitle

                            if (!isLastItem) {
                                val lp = root.layoutParams as LinearLayout.LayoutParams
                                lp.bottomMargin = DisplayUtils.dpToPx(8f, root.resources.displayMetrics)
                            }

                            binding.contentLayout.addView(root)
                        }
                    }
                }
            }

            // Counts only Normal products with a count above zero, leaving out gifts, sold-out
            // items and promotion rows. Example: normal items with counts 2 and 0, a gift with
            // count 1 and one promotion give "1", passed as a String format argument.
            binding.detailText.text = getString(
                R.string.quick_checkout_info_popup_product_count,
                list.filterIsInstance<ProductItem>()
                    .filter { it.type == ProductType.Normal && it.count > 0 }
                    .size
                    .toString(),
            )
        }
    }
}
