/*
 * Holds typed references to the views of a coupon list screen: a RecyclerView for the items, plus
 * separate Groups for the empty and loading states. The constructor only stores the references,
 * and getRoot returns the outer ConstraintLayout given to it.
 */
package app.coupon.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class CouponListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView backIcon;

    /**
     * The empty and loading states are separate Groups, so callers set each one's visibility.
     * Nothing here keeps the two states from showing at the same time.
     */
    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final Group loadingGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Many arguments share a type, so their order must match the fields. No argument is checked
     * for null.
     */
    public CouponListBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView backIcon,
            @NonNull Group emptyGroup, @NonNull TextView emptyText, @NonNull Group loadingGroup,
            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout containerLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.emptyGroup = emptyGroup;
        this.emptyText = emptyText;
        this.loadingGroup = loadingGroup;
        this.progressBar = progressBar;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
