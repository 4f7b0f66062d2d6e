/*
 * Spaces items in a horizontal row. The first item gets 10dp on the left and on the right. Every
 * other item gets 0 on the left and 10dp on the right, so neighbouring items sit 10dp apart. No
 * vertical offset is added.
 */
package list;

import app.listeners.AppContextHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import holder.HolderAdapter;
import ui.DisplayUtils;

public final class PagerItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts expect the RecyclerView to use a LinearLayoutManager and a HolderAdapter. Any
        // other type throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        HolderAdapter holderAdapter = (HolderAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        int childCount = holderAdapter.getItemCount();

        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Display metrics come from the application-wide context in AppContextHolder, not from the
        // view's own context.
        int right = DisplayUtils.dpToPx(10F, AppContextHolder.context.getResources().getDisplayMetrics());
        int left;

        if (position == 0) {
            left = DisplayUtils.dpToPx(10F, AppContextHolder.context.getResources().getDisplayMetrics());
        } else {
            if (lastVisiblePosition == childCount - 1) {
                right = DisplayUtils.dpToPx(10F, AppContextHolder.context.getResources().getDisplayMetrics());
            }
            left = 0;
        }

        // Top and bottom stay 0. Only the horizontal insets vary.
        outRect.set(left, 0, right, 0);
    }
}
