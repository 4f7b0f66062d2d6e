/*
 * Spaces the rows of a coupon list in dp. Most rows get 5dp above and below and 16dp on each side.
 * Position 1 gets 15dp on top and the last position gets 20dp at the bottom. Position 0 keeps its
 * vertical spacing but gets no side inset.
 */
package app.dialog2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.DisplayUtils;

public final class CouponItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int vSpace = DisplayUtils.dpToPx(5, view.getContext().getResources().getDisplayMetrics());
        final int hSpace = DisplayUtils.dpToPx(16, view.getContext().getResources().getDisplayMetrics());
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // The larger top gap goes to position 1, not 0. Position 0 still gets the ordinary 5dp
        // top.
        if (position == 1) {
            outRect.top = DisplayUtils.dpToPx(15, view.getContext().getResources().getDisplayMetrics());
        } else {
            outRect.top = vSpace;
        }
        outRect.bottom = vSpace;

        // Runs after the default bottom is set, so it overrides it. With a single item, position 0
        // is also the last and gets the 20dp bottom.
        if (position == itemCount - 1) {
            outRect.bottom = DisplayUtils.dpToPx(20, view.getContext().getResources().getDisplayMetrics());
        }

        if (position != 0) {
            outRect.left = hSpace;
            outRect.right = hSpace;
        }
    }
}
