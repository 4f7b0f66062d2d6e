/*
 * Gives each shop home row its outer spacing according to its view type. Each type gets its own
 * top margin, and the left and right insets default to 8 dp, with zero for types 1001 and 1002.
 * Rows laid out two or three across get per-column insets so the gaps between columns match the
 * outer edges. A row's column, or seat, comes from the grid span index under a GridLayoutManager.
 * Otherwise it is assigned once in arrival order and remembered per adapter position.
 */
package com.torlanix.layout;

import app.listeners.AppContextHolder;

import res.DimenIds;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import ui.DisplayUtils;

public final class SectionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Seat cache for type 1006, which is laid out three across. It is keyed by adapter position.
     */
    public final ThreeSeatCache typeCache = new ThreeSeatCache();
    /**
     * Seat cache for the types laid out two across.
     */
    public final TwoSeatCache seatCache = new TwoSeatCache();

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Default insets of 8 dp on each side, kept for any type that does not override them
        // below.
        int left = DisplayUtils.dpToPx(8.0f, AppContextHolder.context.getResources().getDisplayMetrics());
        int right = DisplayUtils.dpToPx(8.0f, AppContextHolder.context.getResources().getDisplayMetrics());
        int viewType = parent.getChildViewHolder(view).getItemViewType();
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        switch (viewType) {
            case 1012: {
                // getDimension returns pixels as a float, and the cast truncates it.
                top = (int) AppContextHolder.context.getResources().getDimension(DimenIds.large_margin_top);
                break;
            }
            case 1011:
            case 1007: {
                top = DisplayUtils.dpToPx(8.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                // In a grid, the seat follows the item's span index: the first column is seat 0 and
                // any other column is seat 1, recorded in the cache each time. Otherwise a position
                // measured for the first time gets the count of cached positions mod 2 and keeps it.
                // Types 1011 and 1007 share this cache.
                SparseArray<TwoSeatCache.TwoSeatPosition> twoSeatPositions = this.seatCache.positions;
                TwoSeatCache.TwoSeatPosition noSeat = TwoSeatCache.TwoSeatPosition.TwoNoSeat;
                TwoSeatCache.TwoSeatPosition twoSeatPosition = twoSeatPositions.get(position, noSeat);
                if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                    int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    twoSeatPosition = TwoSeatCache.TwoSeatPosition.from(spanIndex == 0 ? 0 : 1);
                    twoSeatPositions.put(position, twoSeatPosition);
                } else if (noSeat == twoSeatPosition) {
                    twoSeatPosition = TwoSeatCache.TwoSeatPosition.from(twoSeatPositions.size() % 2);
                    twoSeatPositions.put(position, twoSeatPosition);
                }
                // The left seat gets 8 dp outside and 4 dp toward its neighbour, and the right
                // seat mirrors this. The gap between the two seats is therefore 8 dp, equal to the
                // outer edges. Any other seat value keeps the 8 dp defaults.
                switch (twoSeatPosition) {
                    case TwoLeft: {
                        left = DisplayUtils.dpToPx(8.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                        right = DisplayUtils.dpToPx(4.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                        break;
                    }
                    case TwoRight: {
                        left = DisplayUtils.dpToPx(4.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                        right = DisplayUtils.dpToPx(8.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 1010: {
                top = DisplayUtils.dpToPx(8.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                break;
            }
            case 1006: {
                top = DisplayUtils.dpToPx(10.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                int spacing = DisplayUtils.dpToPx(8.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                SparseArray<ThreeSeatCache.ThreeSeatPosition> threeSeatPositions = this.typeCache.positions;
                ThreeSeatCache.ThreeSeatPosition noSeat = ThreeSeatCache.ThreeSeatPosition.ThreeNoSeat;
                ThreeSeatCache.ThreeSeatPosition threeSeatPosition = threeSeatPositions.get(position, noSeat);
                // In a grid, the seat is the item's column (its span index over its span size).
                if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    // Example: span index 4 with span size 2 gives column 2. min caps the column
                    // at 2, and max keeps a span size of 0 from being used as the divisor.
                    threeSeatPosition = ThreeSeatCache.ThreeSeatPosition.from(Math.min(params.getSpanIndex() / Math.max(params.getSpanSize(), 1), 2));
                    threeSeatPositions.put(position, threeSeatPosition);
                } else if (noSeat == threeSeatPosition) {
                    // Outside a grid, a position seen for the first time takes the cache size mod
                    // 3. With 4 positions cached, the fifth one seen gets seat 1. A position seen
                    // before keeps its seat.
                    threeSeatPosition = ThreeSeatCache.ThreeSeatPosition.from(threeSeatPositions.size() % 3);
                    threeSeatPositions.put(position, threeSeatPosition);
                }
                int seat = threeSeatPosition.toInt();
                // Example with spacing 24 px: seat 0 gets left 24 and right 8, seat 1 gets 16 and
                // 16, and seat 2 gets 8 and 24. Each inner gap is then 8 + 16 = 24 px, the same as
                // the outer edges. seat * spacing is computed before dividing by 3.
                left = spacing - seat * spacing / 3;
                right = (seat + 1) * spacing / 3;
                break;
            }
            case 1005:
            case 1004:
            case 1003:
            case 1009: {
                top = DisplayUtils.dpToPx(10.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                break;
            }
            case 1002: {
                top = DisplayUtils.dpToPx(10.0f, AppContextHolder.context.getResources().getDisplayMetrics());
                left = 0;
                right = 0;
                break;
            }
            // Full-width banner: no side insets, and because top is never set here, no top margin
            // either.
            case 1001: {
                left = 0;
                right = 0;
            }
        }
        // Bottom is always 0, so the space between rows comes only from each row's top value.
        outRect.set(left, top, right, 0);
    }
}
