/*
 * Shows one row per loyalty point entry with its expiry text and balance. onCreateViewHolder
 * always builds an ExpireDateViewHolder and onBindViewHolder casts back to it, so this adapter
 * must only be given holders it created; rows read the public items list by position.
 */
package app.brivanor;

import app.date.ExpireDateFormatter;
import app.listeners.LayoutResources;
import app.listeners.StringResources;
import app.util.PointFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.LoyaltyPointInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of expire date
 */
public final class LoyaltyPointExpireDateAdapter extends RecyclerView.Adapter {

    /**
     * Row source read by position at bind time; a null entry is allowed and renders as a row with
     * both texts empty.
     */
    public List<LoyaltyPointInfo> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpireDateViewHolder viewHolder = (ExpireDateViewHolder) holder;
        LoyaltyPointInfo item = this.items.get(position);
        TextView expireDateView = viewHolder.expireDateView;

        // A null item or missing date clears the text, since a recycled holder would otherwise
        // keep the previous row's date.
        if (item != null && item.getExpireDate() != null) {
            if (ExpireDateUtils.isPermanent(item.getExpireDate())) {
                expireDateView.setText(viewHolder.itemView.getResources().getString(StringResources.member_loyalty_point_permanent_validity));
            } else {
                TorlanixDate date = item.getExpireDate();
                ExpireDateFormatter formatter = new ExpireDateFormatter(date);
                // Set before the formatter is passed to getString, where it fills the string
                // resource's placeholder as a format argument.
                formatter.dateOnly = true;
                expireDateView.setText(
                        viewHolder.itemView.getContext().getString(StringResources.member_loyalty_point_invalid_date, formatter));
            }
        } else {
            expireDateView.setText("");
        }

        // A null item shows an empty balance instead of calling getBalancePoint.
        String formatted = item == null ? "" : PointFormatter.format(item.getBalancePoint());
        viewHolder.pointsView.setText(formatted);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources.member_loyalty_point_expire_date_viewholder, parent, false);
        return new ExpireDateViewHolder(view);
    }
}
