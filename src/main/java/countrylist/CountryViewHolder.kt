package countrylist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import countrycode.Country

/**
 * Row holder for one country TextView, which also keeps the selection callback.
 */
class CountryViewHolder(view: TextView, val onSelect: (Country) -> Unit) : RecyclerView.ViewHolder(view)
