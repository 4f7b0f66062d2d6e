package r8

import android.content.DialogInterface
import android.widget.RadioButton
import dialogs.CouponDialogs

/** The gift-exchange dialog's OK (type 1): tells [callback] whether the shopping-cart way is checked. */
internal class GiftExchangeClickListener(
    private val type: Int,
    private val callback: CouponDialogs.OkClickCallback,
    private val shoppingCartButton: RadioButton,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (type == 1) callback.onOkClick(shoppingCartButton.isChecked)
    }
}
