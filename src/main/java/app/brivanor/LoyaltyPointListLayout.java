/*
 * Builds a RelativeLayout holding a pull-to-refresh RecyclerView and an empty-state view, all
 * taken from one inflated layout. The constructor inflates, looks up the child views, themes the
 * refresh spinner, registers itself as the refresh listener and only then adds the inflated tree
 * to itself. onRefresh is not implemented here, so each concrete subclass supplies the refresh
 * behaviour, while setEmptyState switches between list and empty view.
 */
package app.brivanor;

import app.colors.ColorResources;
import app.listeners.IdResources;
import app.listeners.LayoutResources;
import theme.ThemeManager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointEmptyView;

/**
 * The base layout with a pull-to-refresh list and an empty view
 */
public abstract class LoyaltyPointListLayout extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    public final NySwipeRefreshLayout swipeRefreshLayout;

    public final RecyclerView recyclerView;

    public final MemberLoyaltyPointEmptyView emptyView;

    public final ImageView emptyImage;

    public final TextView emptyText;

    public LoyaltyPointListLayout(Context context) {
        super(context);
        // Inflated without a parent, so the layout's root gets no parent layout params; it is
        // attached by addView at the end of the constructor.
        View view = View.inflate(this.getContext(), LayoutResources.view_pull_to_refresh_recycler_view, null);
        // -1 is MATCH_PARENT for both width and height.
        this.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.swipeRefreshLayout = view.findViewById(IdResources.srl_pull_to_refresh);
        this.recyclerView = view.findViewById(IdResources.rv_pull_to_refresh);
        this.emptyView = view.findViewById(IdResources.mlpev_pull_to_refresh_empty_view);
        this.emptyImage = view.findViewById(IdResources.member_loyalty_point_empty_image);
        this.emptyText = view.findViewById(IdResources.member_loyalty_point_empty_text);
        this.swipeRefreshLayout.setColorSchemeColors(new int[]{ThemeManager.getInstance().themed(this.getContext().getResources().getColor(ColorResources.bg_common_pullrefresh))});
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.addView(view);
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public MemberLoyaltyPointEmptyView getEmptyView() {
        return this.emptyView;
    }

    /**
     * 8 is GONE and 0 is VISIBLE: true hides the list and shows the empty view, image and text,
     * while false does the reverse.
     */
    public final void setEmptyState(boolean empty) {
        this.recyclerView.setVisibility(empty ? 8 : 0);
        this.emptyView.setVisibility(empty ? 0 : 8);
        this.emptyImage.setVisibility(empty ? 0 : 8);
        this.emptyText.setVisibility(empty ? 0 : 8);
    }
}
