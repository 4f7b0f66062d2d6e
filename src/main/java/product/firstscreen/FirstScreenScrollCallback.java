/*
 * Forwards every scroll of the product list to the fragment's page host through onListScrolled.
 * The scroll offsets are not passed on, and nothing happens while the host is null.
 */
package product.firstscreen;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public final class FirstScreenScrollCallback implements ProductRecyclerView.ScrollListener {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenScrollCallback(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView productRecyclerView, int scrollX, int scrollY) {
        if (fragment.productPageHost != null) {
            fragment.productPageHost.onListScrolled();
        }
    }
}
