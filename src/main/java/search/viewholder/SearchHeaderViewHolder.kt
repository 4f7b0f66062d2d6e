/*
 * Finds the header title and clear-history views once, at construction. A missing id throws there
 * because both fields are non-null. The listener starts as null until assigned.
 */
package search.viewholder

import android.view.View
import android.widget.TextView
import app.listeners.IdResources
import com.torlanix.search.SearchListeners
import items.SearchHeaderItem

internal class SearchHeaderViewHolder(view: View) : BaseViewHolder<SearchHeaderItem>(view) {

    val titleView: TextView = view.findViewById(IdResources.search_header_title)

    val clearHistoryView: TextView = view.findViewById(IdResources.clear_history)

    var listener: SearchListeners.HeaderListener? = null
}
