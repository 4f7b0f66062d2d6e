/*
 * Holds the tag, address and note views of one address book row. They are looked up once per
 * inflated row, so each bind only sets text and visibility.
 */
package app.retailstore.delivery

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.IdResources

class AddressBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tagView: TextView = itemView.findViewById(IdResources.retail_store_address_book_item_tag)
    val addressView: TextView = itemView.findViewById(IdResources.retail_store_address_book_item_address)
    val noteView: TextView = itemView.findViewById(IdResources.retail_store_address_book_item_note)
}
