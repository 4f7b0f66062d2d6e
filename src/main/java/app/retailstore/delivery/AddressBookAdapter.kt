/*
 * Shows the view model's address book entries in a RecyclerView. Each emission of addressBookList
 * replaces the whole list. A remove-success event drops the single entry whose id matches. Each
 * bound row gets click and long-click listeners that hold this adapter and the row's position.
 * Those listeners read the entry back from items when they fire, so items and row positions must
 * stay in step.
 */
package app.retailstore.delivery

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.listeners.LayoutResources
import app.util.LayoutInflaterProvider
import app.retailstore.delivery.data.AddressBookWrapper

class AddressBookAdapter(
    lifecycleOwner: LifecycleOwner,
    val viewModel: RetailStoreDeliveryRepoViewModel
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holds the list object that addressBookList emitted, not a copy, so removing from it also
     * changes the list the LiveData holds; only the observers below replace or shrink it.
     */
    var items = mutableListOf<AddressBookWrapper>()
        private set

    init {
        viewModel.addressBookList.observe(
            lifecycleOwner,
            Observer<MutableList<AddressBookWrapper>> {
                items = it
                notifyDataSetChanged()
            }
        )

        (viewModel.removeAddressBookSuccessState as MutableLiveData<Any?>).observe(
            lifecycleOwner,
            Observer<Any?> {
                // Any value other than RemoveAddressBookSuccess fails this cast with
                // ClassCastException.
                val targetViewId = (it as RemoveAddressBookSuccess).id
                val position = items.indexOfFirst { wrapper ->
                    wrapper.id == targetViewId
                }
                // An id that is no longer in the list, for example after a reload, is ignored.
                if (position == -1) return@Observer

                notifyItemRemoved(position)
                items.removeAt(position)
                // The full refresh rebinds every row, so listeners capture positions that match
                // the shortened list instead of pointing one past the removed entry.
                notifyDataSetChanged()
            }
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflaterProvider.from(context).inflate(
            LayoutResources.retail_store_address_book_item,
            parent,
            false
        )
        return AddressBookViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder as AddressBookViewHolder
        val item = items[position]

        // A blank tag hides the view entirely, so an empty label takes no space in the row.
        if (item.tag.isBlank()) {
            view.tagView.visibility = View.GONE
        } else {
            view.tagView.visibility = View.VISIBLE
            view.tagView.text = item.tag
        }

        view.addressView.text = item.address

        if (item.note.isBlank()) {
            view.noteView.visibility = View.GONE
        } else {
            view.noteView.visibility = View.VISIBLE
            view.noteView.text = item.note
        }

        // The position is fixed at bind time and is only refreshed when the row is bound again.
        holder.itemView.setOnClickListener(
            AddressItemClickListener(
                this,
                position
            )
        )
        holder.itemView.setOnLongClickListener(
            AddressItemLongClickListener(
                this,
                position
            )
        )
    }
}
