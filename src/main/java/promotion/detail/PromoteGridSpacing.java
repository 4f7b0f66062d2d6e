/*
 * Spaces the product rows of a RecyclerView as a two-column grid. From gridStartPosition on, each
 * item gets an 8dp top gap, 16dp on its outer side and 4dp toward the other column.
 * PromoteSalePageSubscriber sets gridStartPosition to the number of header rows.
 */
package promotion.detail;

import app.listeners.AppContextHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import ui.DisplayUtils;

public final class PromoteGridSpacing extends RecyclerView.ItemDecoration {

    public int gridStartPosition;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int startPosition = gridStartPosition;
        // Items before gridStartPosition get no offsets here. For example, with a start of 3,
        // position 3 is the left column (left 16dp, right 4dp), position 4 the right column, and
        // position 5 the left again.
        if(position >= startPosition) {
            outRect.top = DisplayUtils.dpToPx(8.0F, AppContextHolder.appContext.getResources().getDisplayMetrics());
            // 兩欄排列：偶數位置在左欄
            if((position - startPosition) % 2 == 0) {
                outRect.right = DisplayUtils.dpToPx(4.0F, AppContextHolder.appContext.getResources().getDisplayMetrics());
                outRect.left = DisplayUtils.dpToPx(16.0F, AppContextHolder.appContext.getResources().getDisplayMetrics());
            } else {
                outRect.right = DisplayUtils.dpToPx(16.0F, AppContextHolder.appContext.getResources().getDisplayMetrics());
                outRect.left = DisplayUtils.dpToPx(4.0F, AppContextHolder.appContext.getResources().getDisplayMetrics());
            }
        }
    }
}
