/*
 * Holds the two text views of one loyalty point expiry row, looked up once in the constructor so
 * LoyaltyPointExpireDateAdapter can set the expiry text and balance on each bind.
 */
package app.brivanor;

import app.listeners.IdResources;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpireDateViewHolder extends RecyclerView.ViewHolder {

    public final TextView expireDateView;

    public final TextView pointsView;

    public ExpireDateViewHolder(View view) {
        super(view);

        this.expireDateView = view.findViewById(IdResources.member_loyalty_point_expire_date);
        this.pointsView = view.findViewById(IdResources.member_loyalty_point_expire_date_points);
    }
}
