/*
 * Shows a country button, a dial-code label and a phone field in one row. setCountries shows the
 * list's first selected country, if any, and gives both tappable views a listener that holds the
 * list, this view and one select callback. That callback marks the picked country selected, shows
 * it, then calls onSelect. country stays null until a country is shown.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import countrycode.Country
import countrylist.CountryListDialog
import countrylist.PhoneInputSelectCountryClickListener
import countrylist.PhoneInputSelectCountryCodeClickListener

/** A phone number input with its country: the country button and the dial code both open the picker. */
class PhoneInputView(context: Context) : LinearLayout(context) {
    val countryButton = Button(context)
    val dialCodeView = TextView(context)
    val phoneInput = EditText(context)
    var country: Country? = null
        private set

    val currentInput: String get() = phoneInput.text.toString()

    init {
        orientation = HORIZONTAL
        addView(countryButton)
        addView(dialCodeView)
        addView(phoneInput)
    }

    /** Offers the countries; picking one shows it and tells [onSelect]. */
    fun setCountries(countries: List<Country>, onSelect: (Country) -> Unit) {
        // When no country in the list is selected, nothing is shown here and country keeps its
        // previous value.
        countries.firstOrNull { it.isSelected }?.let(::showCountry)
        // Selection is decided by identity (===), so only the picked instance ends up selected,
        // even if another entry is equal to it.
        val select: (Country) -> Unit = { picked ->
            countries.forEach { it.isSelected = it === picked }
            showCountry(picked)
            onSelect(picked)
        }
        countryButton.setOnClickListener(PhoneInputSelectCountryClickListener(countries, this, select))
        dialCodeView.setOnClickListener(PhoneInputSelectCountryCodeClickListener(countries, this, select))
    }

    private fun showCountry(c: Country) {
        country = c
        countryButton.text = c.name
        dialCodeView.text = "+" + c.dialCode
    }

    companion object {
        /** Opens the dial-code picker over the view. */
        @JvmStatic
        fun showCountryListDialog(data: List<Country>, view: PhoneInputView, onSelect: (Country) -> Unit) {
            CountryListDialog(view.context, data, onSelect).show()
        }
    }
}
