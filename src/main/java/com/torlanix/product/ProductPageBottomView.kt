package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import salepage.SalePageStatus

/** The product page's bottom bar: whether the member keeps the page as a favourite, and its buying state. */
class ProductPageBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val favoriteView = TextView(context).apply { setPadding(32, 24, 32, 24) }
    val buttonView = TextView(context).apply { gravity = Gravity.CENTER; setPadding(32, 24, 32, 24) }

    init {
        orientation = HORIZONTAL
        addView(favoriteView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(buttonView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun bind(wrapper: SalePageWrapper?, regularOrder: SalePageRegularOrder?, memberCollectionIds: List<String>, activity: FragmentActivity) {
        val favourite = wrapper != null && wrapper.salePageId.toString() in memberCollectionIds
        favoriteView.text = if (favourite) "♥" else "♡"
        favoriteView.setTextColor(context.getColor(if (favourite) R.color.product_card_fav_on else R.color.product_card_fav_off))
    }

    /** The button's text for the page's selling state; only a page on sale can be bought. */
    fun setStatus(status: SalePageStatus) {
        buttonView.setText(
            when (status) {
                SalePageStatus.Normal -> R.string.product_card_add_to_cart
                SalePageStatus.SoldOut -> R.string.btn_label_soldout
                SalePageStatus.NoStart -> R.string.salepage_not_start
                else -> R.string.salepage_not_available
            },
        )
        buttonView.isEnabled = status == SalePageStatus.Normal
    }
}
