/*
 * Shows countries in a RecyclerView and gives the row matching the selected country its own
 * layout. The row type is decided per position in getItemViewType, and onCreateViewHolder inflates
 * the matching TextView layout. onBindViewHolder then stores the country on the holder and writes
 * the label.
 */
package login.country

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cd.CountrySelectionListener
import com.torlanix.data.model.login.CountryProfile
import login.country.CountryViewHolder.Companion.VIEW_TYPE_SELECTED
import login.country.CountryViewHolder.Companion.VIEW_TYPE_UNSELECTED
import jc.R

class CountryListAdapter(context: Context,
                         private val countryList: List<CountryProfile>,
                         private val selectedCountry: CountryProfile,
                         onCountrySelectedListener: CountrySelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val onCountrySelectedListener: CountrySelectionListener = onCountrySelectedListener
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return countryList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Selection is matched by id rather than by identity, so an equal-id copy of the selected
        // country still gets the selected layout.
        return if (countryList[position].id == selectedCountry.id) {
            VIEW_TYPE_SELECTED
        } else VIEW_TYPE_UNSELECTED

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: TextView = when(viewType) {
            // Both layouts must have a TextView as their root view, or the cast throws.
            VIEW_TYPE_SELECTED -> inflater.inflate(R.layout.login_country_list_item_selected, parent, false)
                    as TextView

            else -> inflater.inflate(R.layout.login_country_list_item_unselected, parent, false)
                    as TextView
        }
        val holder = CountryViewHolder(view)
        holder.nameText = view
        // The listener reads holder.country when the click happens, so it reports whatever
        // onBindViewHolder last assigned, even after the holder is recycled.
        holder.itemView.setOnClickListener { onCountrySelectedListener.onCountrySelected(holder.country) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CountryViewHolder).let { countryHolder ->
            val country = countryList[position]
            countryHolder.country = country
            // The label joins the two names and the code. For example, englishName Taiwan, name 台灣
            // and countryCode 886 give "Taiwan 台灣 +886".
            val name = country.englishName +
                    " " + country.name + " +" + country.countryCode
            countryHolder.nameText.text = name
        }
    }
}
