/*
 * Adds a one-dp gap below every RecyclerView item by setting only the bottom offset, recomputing
 * the pixel height from the application's display metrics on each call.
 */
package app.brivanor;

import app.listeners.AppContextHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import ui.DisplayUtils;

public final class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int height = DisplayUtils.dpToPx(1f, AppContextHolder.context.getResources().getDisplayMetrics());
        outRect.set(0, 0, 0, height);
    }
}
