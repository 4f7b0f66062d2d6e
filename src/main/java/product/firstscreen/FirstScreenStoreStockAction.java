/*
 * On a store stock event, builds a StoreStockQueryFragmentArg from the fragment's salePageWrapper
 * and turns it into a Bundle. It then navigates to the route named by that fixed class-name
 * string, using the fragment's context. The event and its id are ignored.
 */
package product.firstscreen;

import com.torlanix.base.router.args.StoreStockQueryFragmentArg;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import holder.HolderEventListener;

import itemevent.StoreStockEvent;

import router.RouteLauncher;

public final class FirstScreenStoreStockAction implements HolderEventListener<StoreStockEvent> {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenStoreStockAction(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final int itemId, final StoreStockEvent storeStockEvent) {
        RouteLauncher.createRoute(new StoreStockQueryFragmentArg(this.fragment.salePageWrapper).toBundle(), "com.torlanix.base.router.args.StoreStockQueryFragment").navigate(this.fragment.getContext(), null);
    }
}
