/*
 * RecyclerView decoration that gives every item left, right and bottom margins from shared
 * dimension resources, and adds the constructor's top offset above the first item only.
 */
package hotsale.ranking;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.commonres.CommonDimenIds;
import ui.DisplayUtils;

public final class TopOffsetItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Written into outRect as is, so callers pass pixels, not dp.
     */
    public final int topOffset;

    public TopOffsetItemDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The three dimensions are resolved again on every call rather than cached.
        int leftPadding = DisplayUtils.dimenToPx(CommonDimenIds.small_margin_left);
        int rightPadding = DisplayUtils.dimenToPx(CommonDimenIds.small_margin_right);
        int bottomPadding = DisplayUtils.dimenToPx(CommonDimenIds.small_margin_bottom);
        // Only the child at position 0 gets topOffset; for other items this method leaves
        // outRect.top untouched.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = topOffset;
        }
        outRect.left = leftPadding;
        outRect.right = rightPadding;
        outRect.bottom = bottomPadding;
    }
}
