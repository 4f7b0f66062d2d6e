package ui.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of [ItemViewHolder] rows: binds each item to its holder and hands the holder a
 * [ClickListener], through which [ClickDispatcher] reports a row click to [listener].
 */
internal class ItemAdapter<T, H : ItemViewHolder<T>>(
    val listener: OnItemClickListener,
    private val createHolder: (ViewGroup) -> H,
) : RecyclerView.Adapter<H>() {
    val items: MutableList<T> = ArrayList()

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, item: Any?)
    }

    /** Given to each bound holder; [outer] is the adapter whose items and listener serve the click. */
    inner class ClickListener<V : ItemViewHolder<*>> : ItemViewHolder.ItemListener {
        val outer: ItemAdapter<T, H> get() = this@ItemAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H = createHolder(parent)

    override fun onBindViewHolder(holder: H, position: Int) {
        holder.listener = ClickListener<H>()
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
