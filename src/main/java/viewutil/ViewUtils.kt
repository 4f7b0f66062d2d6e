/*
 * Styles product card text views: strikethrough flips one paint flag, and the sold-out label picks
 * a string for each sold-out action.
 */
package viewutil

import android.graphics.Paint
import android.widget.TextView
import com.torlanix.R
import soldout.SoldOutAction

object ViewUtils {
    @JvmStatic
    fun setStrikethrough(textView: TextView, strike: Boolean) {
        // Or sets the strike bit and and-with-inverse clears it, so the view's other paint flags
        // stay as they were.
        textView.paintFlags =
            if (strike) textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /** The sold-out label for what the sale page offers next. */
    @JvmStatic
    fun setSoldOutText(textView: TextView, action: SoldOutAction) {
        textView.setText(
            when (action) {
                SoldOutAction.RESTOCK -> R.string.product_card_restock
                SoldOutAction.NO_RESTOCK -> R.string.product_card_no_restock
                SoldOutAction.OUT_OF_STOCK, SoldOutAction.BACK_IN_STOCK_ALERT -> R.string.btn_label_soldout
            }
        )
    }
}
