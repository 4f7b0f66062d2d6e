package animation;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/** A list's fade-in state: the positions already faded in or reset, and the stagger's anchor and timing (ms). */
public final class AnimationState {
    public final Set<Integer> animatedPositions = new HashSet<>();
    public final Set<Integer> resetPositions = new HashSet<>();
    public int firstPosition = -1;
    public long startTime = -1L;
    public final RecyclerView recyclerView;
    public final long duration;
    public final int itemDelay;
    public final int initialDelay;

    public AnimationState(RecyclerView recyclerView, long duration, int itemDelay, int initialDelay) {
        this.recyclerView = recyclerView;
        this.duration = duration;
        this.itemDelay = itemDelay;
        this.initialDelay = initialDelay;
    }
}
