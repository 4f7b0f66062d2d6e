package adapters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ItemClickListener
import app.ui.recycler.ItemViewHolder
import items.ListItem

/**
 * A list of [ListItem] rows ([ItemViewHolder]), plain for now: the rows' content comes with their
 * area; a tap on a row goes to [handler].
 */
class ItemAdapter(val items: List<ListItem>, private val handler: ItemActionHandler) :
    RecyclerView.Adapter<ItemViewHolder>() {

    fun interface ItemActionHandler {
        fun onItemClick(item: ListItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val row = FrameLayout(parent.context)
        return ItemViewHolder(row).apply {
            container = row
            actionHandler = handler
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.container.setOnClickListener(ItemClickListener(holder, items[position]))
    }

    override fun getItemCount(): Int = items.size
}
