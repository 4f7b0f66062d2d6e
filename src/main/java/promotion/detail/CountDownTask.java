/*
 * Timer task that, on each run, posts the fragment's countDownRunnable to the fragment's handler.
 * The update then runs on the handler's thread instead of the Timer's background thread.
 */
package promotion.detail;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import java.util.TimerTask;

public final class CountDownTask extends TimerTask {
    public final PromoteDetailFragment fragment;

    public CountDownTask(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PromoteDetailFragment detailFragment = fragment;
        detailFragment.handler.post(detailFragment.countDownRunnable);
    }
}
