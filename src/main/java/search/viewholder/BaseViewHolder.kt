/*
 * Generic base for search list holders; T only labels the item type shown.
 */
package search.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)
