package app.ui.recycler;

import android.view.View;

import items.ListItem;

/**
 * Forwards a click on the item view to the holder's action handler.
 */
public final class ItemClickListener implements View.OnClickListener {
	public final ItemViewHolder holder;
	public final ListItem item;

	public ItemClickListener(ItemViewHolder holder, ListItem item)
	{
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		// actionHandler is read at click time, so a handler assigned after this listener is built
		// is still used.
		this.holder.actionHandler.onItemClick(this.item);
	}
}
