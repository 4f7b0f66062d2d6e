/*
 * Holds a country row's TextView and its bound CountryProfile, both lateinit and set by the
 * adapter, plus the two view-type constants.
 */
package login.country

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.login.CountryProfile

class CountryViewHolder(view: View)
    : RecyclerView.ViewHolder(view) {

    lateinit var nameText: TextView
    lateinit var country: CountryProfile

    companion object {
        const val VIEW_TYPE_UNSELECTED = 0
        const val VIEW_TYPE_SELECTED = 1
    }
}
