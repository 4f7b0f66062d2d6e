package delivery

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.R

/** The product page's delivery dialog. */
class DeliveryDialog(context: Context?) : Dialog(context!!)

/** The delivery dialog's content: how the sale page ships, shown once it is attached. */
class DeliveryDialogContent(context: Context?) : LinearLayout(context!!) {
    @JvmField
    var salePageWrapper: SalePageWrapper? = null

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeAllViews()
        val wrapper = salePageWrapper ?: return
        addText(context.getString(R.string.product_delivery_title))
        // ShippingTypeDef 7 is a regular order (RegularSalePageChecker), 8 a partial pickup.
        val shipping = when (wrapper.majorList.firstOrNull()?.ShippingTypeDef) {
            7 -> R.string.product_tag_regular_order
            8 -> R.string.product_tag_partial_pickup
            else -> R.string.product_delivery_home
        }
        addText(context.getString(shipping))
        if (wrapper.canOverseaShipping) addText(context.getString(R.string.product_tag_oversea_shipping))
    }

    private fun addText(text: String) {
        addView(TextView(context).apply { this.text = text; setPadding(32, 16, 32, 16) })
    }
}
