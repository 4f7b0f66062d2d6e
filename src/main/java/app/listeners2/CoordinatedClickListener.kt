/*
 * Picks an action on the given fragment by integer type and casts the fragment to the class that
 * code expects. Code 0 forwards a primary click from the finished-carrier dialog and dismisses it.
 * Code 1 asks the verify-code view model to resend. Code 2 hides the keyboard before starting the
 * forgot-password flow. Any other value copies the coupon choices from CouponSelectorFragment's
 * view model into the repository's checkout info, marks it for recalculation and goes back.
 */
package app.listeners2

import android.view.View
import androidx.fragment.app.Fragment
import app.checkout.CheckoutEvent
import app.coupon.CouponWrapper
import app.login.dialog.forgetPassword
import keyboard.KeyboardUtils
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment

class CoordinatedClickListener(
    private val fragment: Fragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = fragment as FinishedUpdateEInvoiceCarrierDialog
                dialog.listener?.onPrimaryClick()
                dialog.dismiss()
            }
            1 -> (fragment as VerifyCodeFragment).viewModel.resendCode()
            2 -> {
                val loginFragment = fragment as LoginPasswordFragment
                KeyboardUtils.hideKeyboard(loginFragment.currentActivity(), loginFragment.passwordInput)
                loginFragment.mLoginPasswordPresenter.forgetPassword()
            }
            else -> {
                val couponFragment = fragment as CouponSelectorFragment
                val viewModel = couponFragment.viewModel
                val couponWrappers = viewModel.couponWrappers
                // An unset LiveData value counts as an empty list, which leaves both selected ids
                // at 0 and the checked map empty.
                val wrappers = couponWrappers.value ?: emptyList()
                val repository = viewModel.couponRepository

                // selected e-coupon, 0 when none is selected
                val selectedCoupon = wrappers.firstOrNull {
                    // firstOrNull keeps only the first selected CyteRo, so any further selected
                    // ones are ignored.
                    it is CouponWrapper.CyteRo && it.isSelected
                } as? CouponWrapper.CyteRo
                if (selectedCoupon != null) {
                    repository.getCheckoutInfo().setSelectedCouponId(selectedCoupon.couponId)
                } else {
                    repository.getCheckoutInfo().setSelectedCouponId(0L)
                }

                // checked state of each promotion coupon
                val promotionWrappers = couponWrappers.value ?: emptyList()
                // Example: promotion coupons 11 checked and 12 unchecked give {11=true, 12=false};
                // if a couponId repeats, the last wrapper's state wins.
                val checkedMap = HashMap<Long, Boolean>()
                for (wrapper in promotionWrappers) {
                    if (wrapper is CouponWrapper.PromotionCoupon) {
                        checkedMap[wrapper.couponId] = wrapper.isChecked
                    }
                }
                repository.getCheckoutInfo().setCouponCheckedMap(checkedMap)

                // selected shipping coupon, 0 when none is selected
                val shippingWrappers = couponWrappers.value ?: emptyList()
                val selectedShippingCoupon = shippingWrappers.firstOrNull {
                    it is CouponWrapper.ShippingCoupon && it.isSelected
                } as? CouponWrapper.ShippingCoupon
                if (selectedShippingCoupon != null) {
                    repository.getCheckoutInfo().setSelectedShippingCouponId(selectedShippingCoupon.couponId)
                } else {
                    repository.getCheckoutInfo().setSelectedShippingCouponId(0L)
                }

                // The calculate type is set only after all three coupon fields are stored, so the
                // checkout info holds the full selection with type Calculate by the time the
                // screen is popped.
                repository.getCheckoutInfo().setCalculateType(CheckoutEvent.Type.Calculate)
                couponFragment.activity?.onBackPressed()
            }
        }
    }
}
