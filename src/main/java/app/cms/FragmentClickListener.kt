/*
 * Routes a view click by clickType: 0 calls the hidden sale presenter, any other value submits the
 * coupon input to the transfer view model.
 */
package app.cms

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment

class FragmentClickListener(private val fragment: Fragment, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            // Each cast throws ClassCastException if the fragment doesn't match clickType.
            TYPE_HIDDEN_SALE_PAGE -> (fragment as HiddenSalePageFragment).presenter.onButtonClick()
            else -> (fragment as CouponTransferFragment).apply { getViewModel().submitTransfer(getInputView().currentInput) }
        }
    }

    companion object {
        const val TYPE_HIDDEN_SALE_PAGE = 0
    }
}
