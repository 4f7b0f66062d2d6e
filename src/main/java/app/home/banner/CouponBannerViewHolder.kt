/*
 * Fills a banner flipper from a coupon banner item. Each coupon, then each promotion, becomes a
 * BannerFlipperShopHomeView with a title, a label and a click strategy that holds the activity,
 * the flipper and its own position. Binding the same data again skips the rebuild, and a lone
 * banner loses its arrows. Both lateinit fields must be assigned before bind is called.
 */
package app.home.banner

import android.view.View
import androidx.fragment.app.FragmentActivity
import bannerlabel.BannerLabelHelper
import bannerstrategy.BannerClickStrategy.CouponClickStrategy
import bannerstrategy.BannerClickStrategy.PromotionClickStrategy
import com.torlanix.data.model.shopapp.home.CyteRo
import com.torlanix.data.model.shopapp.home.Promotion
import com.torlanix.layout.LayoutAdapter
import com.torlanix.layout.LayoutCallback
import com.torlanix.ui.BannerFlipper
import com.torlanix.ui.BannerFlipperShopHomeView
import layoutitem.CouponBannerItem
import layoutitem.LayoutItem

class CouponBannerViewHolder(view: View, callback: LayoutCallback?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback) {
    /**
     * Serves as the context for each banner view and is handed to every click strategy.
     */
    lateinit var activity: FragmentActivity
    lateinit var flipper: BannerFlipper

    override fun bind(item: LayoutItem, position: Int) {
        // The item must be a CouponBannerItem, since the cast is unchecked.
        this.item = (item as CouponBannerItem).apply {
            data.also { data ->
                // The tag holds the data already bound, so the banners are only rebuilt when it changes
                if (itemView.tag != data) {
                    data.content.apply {
                        // Old banners are removed before new ones are added, so a rebuild never
                        // mixes in stale entries; page indicators are switched off.
                        flipper.removeAllViews()
                        flipper.setIndicatorGravity(BannerFlipper.IndicatorGravity.None)
                        // A single counter runs across both lists, so promotions continue the
                        // coupon numbering. With 2 coupons and 2 promotions, the strategies get
                        // indices 0, 1, 2 and 3, which match each view's child position in the
                        // flipper.
                        var index = 0
                        // A null or empty coupon list adds no banners, and the promotion list
                        // below is handled the same way.
                        coupons?.run {
                            if (isNotEmpty()) {
                                forEach { coupon: CyteRo ->
                                    val bannerView = BannerFlipperShopHomeView(activity)
                                    bannerView.apply {
                                        BannerLabelHelper.setLabel(this, coupon.label)
                                        title = coupon.name
                                        setClickStrategy(CouponClickStrategy().apply {
                                            this.activity = this@CouponBannerViewHolder.activity
                                            this.coupon = coupon
                                            flipper = this@CouponBannerViewHolder.flipper
                                            this.index = index
                                        })
                                        this@CouponBannerViewHolder.flipper.addView(this)
                                    }
                                    index++
                                }
                            }
                        }
                        promotions?.run {
                            if (isNotEmpty()) {
                                forEach { promotion: Promotion ->
                                    val bannerView = BannerFlipperShopHomeView(activity)
                                    bannerView.apply {
                                        title = promotion.name
                                        setClickStrategy(PromotionClickStrategy().apply {
                                            promotionId = promotion.promotionId
                                            activity = this@CouponBannerViewHolder.activity
                                            flipper = this@CouponBannerViewHolder.flipper
                                            isPromotionEngine = promotion.isPromotionEngine
                                            this.index = index
                                        })
                                        BannerLabelHelper.setLabel(this, promotion.label)
                                        this@CouponBannerViewHolder.flipper.addView(this)
                                    }
                                    index++
                                }
                            }
                        }
                        // A single banner has nothing to flip to, so both of its arrows are
                        // hidden. With zero banners, this block is skipped.
                        if (flipper.childCount == 1) {
                            (flipper.getChildAt(0) as BannerFlipperShopHomeView).run {
                                setLeftArrowVisibility(View.GONE)
                                setRightArrowVisibility(View.GONE)
                            }
                        }
                        // The tag is stored only after the rebuild finishes, and the earlier check
                        // compares it with equals, not by identity.
                        itemView.tag = data
                    }
                }
            }
        }
    }
}
