/*
 * Gives product cells in a grid an alternating two-column layout. Only rows held by
 * InfoModuleProductViewHolder get offsets; every other view keeps zero insets. Items whose
 * position, counted from firstItemIndex, is even get the left margin and a half gap on the right.
 * Odd ones get the half gap on the left and the right margin. Both get the bottom margin.
 */
package list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.DisplayUtils;
import app.infomodule.list.InfoModuleProductViewHolder;
import res.R_dimen;

public final class AlternatingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shifts where the even/odd count starts. For example, with firstItemIndex 1, position 1
     * counts as 0, which is even.
     */
    public int firstItemIndex = 0;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int largeSpace = DisplayUtils.dimenToPx(R_dimen.small_margin_left);
        final int smallSpace = DisplayUtils.dimenToPx(R_dimen.small_margin_right);
        final int bottomMargin = DisplayUtils.dimenToPx(R_dimen.small_margin_bottom);
        // Each neighbour of a pair takes half of xsmall_space. Together they make one full gap
        // between the two columns, apart from integer-division rounding.
        final int bottomMarginHalf = DisplayUtils.dimenToPx(R_dimen.xsmall_space) / 2;
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        if (viewHolder instanceof InfoModuleProductViewHolder) {
            // In Java, a position before firstItemIndex gives a negative remainder, for example -1
            // % 2 == -1. That case falls through to the else branch.
            if ((parent.getChildPosition(view) - firstItemIndex) % 2 == 0) {
                outRect.left = largeSpace;
                outRect.right = bottomMarginHalf;
                outRect.bottom = bottomMargin;
            } else {
                outRect.left = bottomMarginHalf;
                outRect.right = smallSpace;
                outRect.bottom = bottomMargin;
            }
        }
    }
}
