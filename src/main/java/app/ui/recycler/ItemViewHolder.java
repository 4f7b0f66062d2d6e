package app.ui.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter.ItemActionHandler;

/**
 * The Class ItemViewHolder.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

	/** The container. */
	public View container;

	/** The icon image. */
	public ImageView iconImage;

	/** The secondary image. */
	public ImageView secondaryImage;

	/** The title text. */
	public TextView titleText;

	/** The subtitle text. */
	public TextView subtitleText;

	/** The price text. */
	public TextView priceText;

	/** The action handler. */
	public ItemActionHandler actionHandler;

	/**
	 * Instantiates a new item view holder.
	 *
	 * @param view
	 *            the view
	 */
	public ItemViewHolder(View view)
	{
		// Every field starts null. The creator must assign the views and actionHandler before
		// clicks arrive, or ItemClickListener.onClick throws a NullPointerException.
		super(view);
	}
}
