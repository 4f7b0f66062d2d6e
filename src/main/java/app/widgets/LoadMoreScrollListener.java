/*
 * Scroll listener for a RecyclerView that asks for more items when the user scrolls down to within
 * ten items of the end, and passes scroll events on to an optional delegate. A loading flag blocks
 * repeated requests until the item count grows. reset clears that flag, and disabled stops both
 * the checks and the forwarding of onScrolled.
 */
package app.widgets;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener
extends RecyclerView.OnScrollListener {

    public final LoadMoreListener loadMoreListener;
    public final RecyclerView.OnScrollListener delegate;
    public int previousItemCount;
    public boolean loading;
    /**
     * While true, onScrolled returns early and skips the delegate as well, but
     * onScrollStateChanged is still forwarded.
     */
    public boolean disabled;

    public LoadMoreScrollListener(LoadMoreListener loadMoreListener, RecyclerView.OnScrollListener onScrollListener) {
        this.loadMoreListener = loadMoreListener;
        this.delegate = onScrollListener;
    }

    /**
     * Clears a pending load so that the next downward scroll near the end can request more items
     * again.
     */
    public final void reset() {
        this.loading = false;
        this.previousItemCount = 0;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView object, int n) {
        super.onScrollStateChanged((RecyclerView)object, n);
        if (this.delegate != null) {
            this.delegate.onScrollStateChanged((RecyclerView)object, n);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int n, int n2) {
        super.onScrolled(recyclerView, n, n2);
        if (this.disabled) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int n3 = layoutManager.getItemCount();
        // Any layout manager other than a GridLayoutManager or LinearLayoutManager fails this
        // cast.
        int n4 = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager)layoutManager).findLastVisibleItemPosition() : ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
        if (this.loading) {
            // A load counts as done once the count exceeds the count recorded on the previous
            // scroll event.
            if (n3 > this.previousItemCount) {
                this.loading = false;
            }
        } else {
            // Example: 50 items with the last visible at position 41 gives 9, which is at most 10,
            // so a downward scroll (n2 > 0) triggers a load; with position 30 the gap is 20 and
            // nothing happens.
            int n5 = n3 - n4;
            if (n5 <= 10 && this.loadMoreListener != null && n2 > 0) {
                this.loading = true;
                this.loadMoreListener.onLoadMore();
            } else {
                this.loading = false;
            }
        }
        // The count is recorded on every call so the next call can tell whether new items have
        // arrived.
        this.previousItemCount = n3;
        if (this.delegate != null) {
            this.delegate.onScrolled(recyclerView, n, n2);
        }
    }

    public static interface LoadMoreListener {
        public void onLoadMore();
    }

}
