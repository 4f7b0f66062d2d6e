package app.brivanor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class for viewholders of each transaction type
 */
public abstract class BaseTransactionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses implement bind, and the adapter calls it for every position, including the
     * footer.
     */
    public BaseTransactionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Used to bind the transaction item into the view holder.
     *
     * @param item Item to show on view
     */
    public abstract void bind(ItemClickEvent item);
}
