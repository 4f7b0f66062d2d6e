package com.torlanix.layout;

import android.util.SparseArray;

/** The seat (left or right of two columns) each adapter position was given. */
public final class TwoSeatCache {
    public final SparseArray<TwoSeatPosition> positions = new SparseArray<>();

    public enum TwoSeatPosition {
        TwoNoSeat, TwoLeft, TwoRight;

        /** Seat 0 is the left column, 1 the right. */
        public static TwoSeatPosition from(int seat) {
            return seat == 0 ? TwoLeft : TwoRight;
        }
    }
}
