package com.torlanix.layout;

import android.util.SparseArray;

/** The seat (column 0, 1 or 2 of three) each adapter position was given. */
public final class ThreeSeatCache {
    public final SparseArray<ThreeSeatPosition> positions = new SparseArray<>();

    public enum ThreeSeatPosition {
        ThreeNoSeat, ThreeLeft, ThreeMiddle, ThreeRight;

        public static ThreeSeatPosition from(int seat) {
            return values()[seat + 1];
        }

        public int toInt() {
            return ordinal() - 1;
        }
    }
}
