/*
 * Forwards a row click to the list listener with the row's ids.
 */
package app.brivanor;

import android.view.View;

public final class TransactionClickListener implements View.OnClickListener {

    public final TransactionListLayout.TransactionListener listener;

    public final TransactionViewHolder holder;

    public TransactionClickListener(TransactionViewHolder holder, TransactionListLayout.TransactionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // holder.item is read at click time, so the click reports whatever was last bound; only
        // Transaction items with ids and a set listener fire.
        if (!holder.item.ids.isEmpty() && this.listener != null && this.holder.item.type.equals(TransactionType.Transaction)) {
            this.listener.onTransactionClick(holder.item.ids);
        }
    }
}
