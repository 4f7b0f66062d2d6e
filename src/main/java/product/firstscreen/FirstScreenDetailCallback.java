/*
 * Registers the product first-screen fragment as a ProductShareHost.DetailCallback. The class
 * declares no methods, so any methods the interface has must have default bodies.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import sharehost.ProductShareHost;

public final class FirstScreenDetailCallback implements ProductShareHost.DetailCallback {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenDetailCallback(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
