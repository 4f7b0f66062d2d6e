/*
 * On click, calls PhoneInputView.showCountryListDialog with the stored country list, input view
 * and selection callback. The clicked view itself is not used.
 */
package countrylist

import android.view.View
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import countrycode.Country

class PhoneInputSelectCountryClickListener(
    private val data: List<Country>,
    private val phoneInputView: PhoneInputView,
    private val onSelectCountryCode: (Country) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        PhoneInputView.showCountryListDialog(data, phoneInputView, onSelectCountryCode)
    }
}
