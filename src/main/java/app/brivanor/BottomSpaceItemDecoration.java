package app.brivanor;

import app.listeners.AppContextHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int height = androidx.activity.a_2.a(AppContextHolder.context, 1f);
        // Every item gets the same bottom gap and no space on its other sides.
        outRect.set(0, 0, 0, height);
    }
}
