/*
 * View holders for the quick checkout's order-info popup and its rows. Each class looks up its
 * child views by id once, when it is built from an inflated root, and keeps them as fields for the
 * caller to fill. The inflate factories inflate the named layout and wrap its root. The banner
 * binding instead wraps a view already found inside the popup's root.
 */
package checkout.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** The views of a product row of the quick checkout (layout quick_checkout_product_item). */
class QuickCheckoutProductItemBinding private constructor(val root: View) {
    /**
     * The fields are typed non-null, so if an id is missing from the layout, construction throws a
     * NullPointerException.
     */
    val productName: TextView = root.findViewById(R.id.quick_checkout_product_name)
    val productCount: TextView = root.findViewById(R.id.quick_checkout_product_count)
    val productPrice: TextView = root.findViewById(R.id.quick_checkout_product_price)

    companion object {
        // If attachToParent is true and parent is non-null, LayoutInflater returns the parent, so
        // root is the parent and every lookup searches all of it.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            QuickCheckoutProductItemBinding(inflater.inflate(R.layout.quick_checkout_product_item, parent, attachToParent))
    }
}

/** The views of a free-gift promotion row (layout quick_checkout_promotion_free_gift). */
class QuickCheckoutPromotionFreeGiftBinding private constructor(val root: View) {
    val promotionConditionTitle: TextView = root.findViewById(R.id.quick_checkout_promotion_condition_title)
    val promotionDiscountTitle: TextView = root.findViewById(R.id.quick_checkout_promotion_discount_title)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            QuickCheckoutPromotionFreeGiftBinding(inflater.inflate(R.layout.quick_checkout_promotion_free_gift, parent, attachToParent))
    }
}

/** The promotion banner over the popup's header. */
class QuickCheckoutPromotionBannerBinding(val root: View) {
    /**
     * The lookup runs inside the banner view only, not the whole popup.
     */
    val messageText: TextView = root.findViewById(R.id.quick_checkout_banner_message)
}

/** The views of the quick checkout's order-info popup (layout quick_checkout_order_info_popup). */
class QuickCheckoutOrderInfoPopupBinding private constructor(val root: View) {
    val headerGroup: View = root.findViewById(R.id.quick_checkout_header_group)
    val valueGroup: View = root.findViewById(R.id.quick_checkout_value_group)
    val titleText: TextView = root.findViewById(R.id.quick_checkout_title)
    val receiverText: TextView = root.findViewById(R.id.quick_checkout_receiver)
    val payTypeText: TextView = root.findViewById(R.id.quick_checkout_pay_type)
    /**
     * The banner is found in the popup's root first, and its message text is then looked up inside
     * it.
     */
    val headerLayout = QuickCheckoutPromotionBannerBinding(root.findViewById(R.id.quick_checkout_banner))
    /**
     * The view with this id must be a LinearLayout, or construction fails with a
     * ClassCastException.
     */
    val contentLayout: LinearLayout = root.findViewById(R.id.quick_checkout_content)
    val detailText: TextView = root.findViewById(R.id.quick_checkout_detail)
    val priceText: TextView = root.findViewById(R.id.quick_checkout_price)

    companion object {
        // The constructor is private, so this factory and the other inflate factories are the only
        // ways to build these bindings.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            QuickCheckoutOrderInfoPopupBinding(inflater.inflate(R.layout.quick_checkout_order_info_popup, parent, attachToParent))
    }
}
