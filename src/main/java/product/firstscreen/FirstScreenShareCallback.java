/*
 * Registers the product first-screen fragment as a ProductShareHost.ShareCallback. The class
 * declares no methods, so any methods the interface has must have default bodies.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import sharehost.ProductShareHost;

public final class FirstScreenShareCallback implements ProductShareHost.ShareCallback {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenShareCallback(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
