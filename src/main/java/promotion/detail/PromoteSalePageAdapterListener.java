/*
 * Adapter listener that keeps its PromoteSalePageSubscriber so callbacks can reach the fragment
 * through subscriber.fragment.
 */
package promotion.detail;

public final class PromoteSalePageAdapterListener implements PromoteDetailAdapter.Listener {
    public final PromoteSalePageSubscriber subscriber;

    public PromoteSalePageAdapterListener(PromoteSalePageSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}
