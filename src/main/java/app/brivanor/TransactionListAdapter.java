/*
 * Binds transaction items into a list whose last position is a footer. getItemViewType picks row
 * or footer by position, onCreateViewHolder inflates the matching layout and, for rows, fills the
 * view fields and attaches a click listener, and onBindViewHolder hands the item to the holder's
 * bind.
 */
package app.brivanor;

import app.listeners.IdResources;
import app.listeners.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of transaction
 */
public final class TransactionListAdapter extends RecyclerView.Adapter {

    public List<ItemClickEvent> items = new ArrayList<>();

    /**
     * Captured when each row holder is created, so it must be set before the list first creates
     * rows; holders made earlier keep the old value.
     */
    public TransactionListLayout.TransactionListener listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int type;
        // Every position but the last is a row (type 0) and the last is the footer (type 1). With
        // 3 items, positions 0 and 1 are rows and 2 is the footer, which receives items[2] in bind
        // but ignores it.
        if (position < this.items.size() - 1) {
            type = 0;
        } else {
            type = 1;
        }

        return type;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseTransactionViewHolder viewHolder = (BaseTransactionViewHolder) holder;
        viewHolder.bind(this.items.get(position));
        viewHolder.isRecyclable();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseTransactionViewHolder viewHolder;

        // Type 0 builds a TransactionViewHolder; any other type builds a footer.
        if (viewType == 0) {
            View view = inflater.inflate(LayoutResources.member_loyalty_point_transaction_viewholder, parent, false);
            viewHolder = new TransactionViewHolder(view);

            ((TransactionViewHolder) viewHolder).typeView = view.findViewById(IdResources.member_loyalty_point_transaction_type);
            ((TransactionViewHolder) viewHolder).shoppingCartCodeView = view.findViewById(IdResources.member_loyalty_point_transaction_shoppingcart_code);
            ((TransactionViewHolder) viewHolder).pointsView = view.findViewById(IdResources.member_loyalty_point_transaction_points);
            ((TransactionViewHolder) viewHolder).timeView = view.findViewById(IdResources.member_loyalty_point_transaction_time);
            ((TransactionViewHolder) viewHolder).descriptionView = view.findViewById(IdResources.member_loyalty_point_transaction_description);
            ((TransactionViewHolder) viewHolder).arrowIcon = view.findViewById(IdResources.member_loyalty_point_transaction_arrow_icon);

            view.setOnClickListener(new TransactionClickListener((TransactionViewHolder) viewHolder, this.listener));
        } else {
            View view2 = inflater.inflate(LayoutResources.member_loyalty_point_transaction_footer, parent, false);
            viewHolder = new FooterViewHolder(view2);
        }

        return viewHolder;
    }
}
