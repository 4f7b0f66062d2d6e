/*
 * A setting holder whose bind only casts the item to ProductCardComponentVM and updates no views.
 * Binding any other view-model type throws ClassCastException.
 */
package app.settings.holder;

import android.view.View;

import viewmodel.ProductCardComponentVM;
import viewmodel.TagCategoryViewModel;

public final class PlainSettingHolder extends com.torlanix.settings.holder.SettingViewHolder {
    @Override
    public final void bind(TagCategoryViewModel t) {
        ProductCardComponentVM productCardComponentVM = (ProductCardComponentVM) t;
    }

    public PlainSettingHolder(View view) {
        super(view);
    }
}
