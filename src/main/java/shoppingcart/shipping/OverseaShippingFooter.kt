/*
 * Wraps the overseas-shipping part of the cart footer. It looks its views up by id in the given
 * root view and exposes them to the other shipping classes, which swap the open-sheet icon's glyph
 * and close the sheet dialog. The scrim is handed to the sheet dialog once, at construction.
 * updateTotalPayment then refreshes colors, texts and visibility in a single call.
 */
package shoppingcart.shipping

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.price.PriceFormatHelper
import cartres.R
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.base.views.custom.ScrimView
import commonres.ColorIds
import theme.ThemeManager
import java.math.BigDecimal

class OverseaShippingFooter(view: View) {
    val context: Context = view.context
    val shippingLayout: ConstraintLayout = view.findViewById(R.id.footer_shipping_layout)
    private val scrim: ScrimView = view.findViewById(R.id.scrimView)
    val sheetDialog: NyBottomSheetDialog = view.findViewById(R.id.overseaSheetDialog)
    /**
     * Created from the context, not found in the inflated layout like the other fields.
     */
    val shippingView: OverseaShippingView = OverseaShippingView(context)
    val totalLayout: ConstraintLayout = view.findViewById(R.id.shopping_cart_footer_layout)
    val totalPaymentText: TextView = view.findViewById(R.id.footer_total_payment)
    val openSheetIcon: TextView = view.findViewById(R.id.icon_overseas_open_sheet)
    val overseasIcon: TextView = view.findViewById(R.id.icon_overseas)
    val shippingAreaTitle: TextView = view.findViewById(R.id.footer_shipping_area_title)
    val shippingAreaText: TextView = view.findViewById(R.id.footer_shipping_area)

    init {
        sheetDialog.setScrimView(scrim)
    }

    fun updateTotalPayment(primaryColor: Int, shippingArea: String, price: BigDecimal, showShippingArea: Boolean) {
        shippingAreaText.setTextColor(primaryColor)
        shippingAreaTitle.setTextColor(primaryColor)
        overseasIcon.setTextColor(primaryColor)
        openSheetIcon.setTextColor(primaryColor)
        // The total uses the theme-resolved regular red, not the caller's primaryColor.
        val themeColor = ThemeManager.getInstance()
            .resolveColor(ContextCompat.getColor(context, ColorIds.cms_color_regularRed))
        totalPaymentText.setTextColor(themeColor)

        shippingAreaText.text = shippingArea
        totalPaymentText.text = PriceFormatHelper.createPrice(price).apply {
            isSymbolVisible = true
        }.toString()

        // INVISIBLE, not GONE, keeps the hidden views' space so the footer doesn't shift; the
        // open-sheet icon is never hidden here.
        val visibility = if (showShippingArea) View.VISIBLE else View.INVISIBLE
        shippingAreaText.visibility = visibility
        shippingAreaTitle.visibility = visibility
        overseasIcon.visibility = visibility
    }
}
