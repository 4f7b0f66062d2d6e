/*
 * A base view holder typed by the list item it shows. Subclasses fill their view from one item in
 * bind.
 */
package list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listitem.ListItem;

public abstract class ItemViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
