/*
 * A single-method callback that receives the country the user picked.
 */
package cd

import com.torlanix.data.model.login.CountryProfile

fun interface CountrySelectionListener {
    fun onCountrySelected(country: CountryProfile)
}
