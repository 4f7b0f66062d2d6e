package app.dialog2;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * An RxJava consumer that marks its held TelreMexFilterOption as not selected each time a list
 * arrives. It ignores the list's contents.
 */
public final class CouponRefreshConsumer implements Consumer<List> {

    public final TelreMexFilterOption option;

    public CouponRefreshConsumer(TelreMexFilterOption option) {
        this.option = option;
    }

    @Override
    public final void accept(List list) {
        this.option.setSelected(false);
    }
}
