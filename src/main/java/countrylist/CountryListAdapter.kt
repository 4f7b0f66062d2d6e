/*
 * Supplies a RecyclerView with one row per country and chooses one of two row layouts from each
 * country's isSelected flag. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout into a CountryViewHolder that carries onSelect, and onBindViewHolder fills in
 * the text and the click handler.
 */
package countrylist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms2.CmsItemClickListener2
import countrycode.Country
import couponmodule.R

//  國碼選擇清單 Adapter

class CountryListAdapter(context: Context, countries: List<Country>, onSelect: (Country) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val countries: List<Country> = countries
    private val onSelect: (Country) -> Unit = onSelect

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun getItemViewType(position: Int): Int {
        // The flag is read again whenever a row's type is asked for, so a row's layout follows the
        // country's current isSelected value.
        return if (countries[position].isSelected) TYPE_SELECTED else TYPE_DEFAULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns only CountryViewHolder instances.
        val realHolder = holder as CountryViewHolder
        val country = countries[position]
        val itemView = realHolder.itemView

        if (itemView is TextView) {
            itemView.setOnClickListener(CmsItemClickListener2(realHolder, country, 2))
            // For example, name "Japan", code "JP" and dialCode "81" show as "Japan JP +81".
            itemView.setText(country.name + " " + country.code + " +" + country.dialCode)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = inflater

        var view = when (viewType) {
            TYPE_DEFAULT -> inflater.inflate(R.layout.coupon_dialog_select_country_item_unselected, parent, false)
            // Any type other than these two falls back to the unselected layout.
            TYPE_SELECTED -> inflater.inflate(R.layout.coupon_dialog_select_country_item_selected, parent, false)
            else -> inflater.inflate(R.layout.coupon_dialog_select_country_item_unselected, parent, false)
        }

        // Both layouts must have a TextView as their root, or this cast throws ClassCastException.
        return CountryViewHolder(view as TextView, onSelect)
    }

    private companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_SELECTED = 1
    }
}
