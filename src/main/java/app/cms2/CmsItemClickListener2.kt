package app.cms2

import android.view.View
import countrycode.Country
import countrylist.CountryViewHolder

/** A list row's click; type 2: a dial-code picker row hands its country to the picker. */
class CmsItemClickListener2(private val target: Any, private val data: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            2 -> (target as CountryViewHolder).onSelect(data as Country)
        }
    }
}
