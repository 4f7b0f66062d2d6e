/*
 * Creates a parallax effect on the product list. While the item at position 0 is laid out, the
 * pager inside it is moved down by a third of the list's scrollY. Nothing happens for layout
 * managers other than LinearLayoutManager.
 */
package product.firstscreen;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.IdResources;

import com.torlanix.product.ProductRecyclerView;

public final class FirstScreenScrollListener implements ProductRecyclerView.ScrollListener {

    @Override
    public final void onScrolled(RecyclerView productRecyclerView, int scrollX, int scrollY) {
        RecyclerView.LayoutManager layoutManager = productRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            View view = linearLayoutManager.findViewByPosition(0);
            // Once position 0 is scrolled out and no longer has a view, updates stop and the pager
            // keeps its last translation.
            if (view == null) {
                return;
            }

            // For example, a scrollY of 300 translates the pager by 100px on Y.
            view.findViewById(IdResources.viewholder_product_pager_pager)
                    .setTranslationY(scrollY / 3F);
        }
    }
}
