/*
 * Fills a RecyclerView with plain address strings, one row per entry, each showing the text with a
 * record icon on its left and reporting taps through an optional callback. Assigning addresses
 * replaces the whole list but does not notify the adapter, so callers must trigger the refresh
 * themselves.
 */
package app.retailstore.delivery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon.binding.ItemRetailStoreHistoryAddressBinding
import app.icon.IconHelper
import app.res.R
import app.util.LayoutInflaterProvider

class AddressHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var addresses: List<String> = emptyList()

    /**
     * Receives the tapped address; while null, taps on rows do nothing.
     */
    var onAddressClick: ((String) -> Unit)? = null

    class AddressViewHolder(
        val binding: ItemRetailStoreHistoryAddressBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRetailStoreHistoryAddressBinding.inflate(
            LayoutInflaterProvider.from(parent.context), parent, false
        )
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds AddressViewHolder, so this cast holds for every row.
        val viewHolder = holder as AddressViewHolder
        val address = addresses[position]
        viewHolder.binding.apply {
            root.setOnClickListener {
                // The address is looked up again at tap time by the position captured when
                // binding, rather than reusing the bound value.
                onAddressClick?.invoke(addresses[position])
            }
            retailStoreHistoryAddress.text = address
            // The icon fills the left compound drawable slot, and the other three slots are
            // cleared with null.
            retailStoreHistoryAddress.setCompoundDrawablesWithIntrinsicBounds(
                IconHelper.createIcon(
                    root.context,
                    R.string.icon_record,
                    null,
                    18.0f,
                    1,
                    root.context.getColor(R.color.cms_color_black),
                    0,
                    138
                ), null, null, null
            )
        }
    }

}
