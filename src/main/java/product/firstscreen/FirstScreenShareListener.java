/*
 * Registers the product first-screen fragment as a ShareSection.ProductShareListener. The class
 * declares no methods, so any methods the interface has must have default bodies.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import share.ShareSection;

public final class FirstScreenShareListener implements ShareSection.ProductShareListener {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenShareListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
