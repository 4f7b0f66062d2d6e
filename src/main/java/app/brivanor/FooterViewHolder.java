/*
 * Footer row holder whose bind ignores the item, so the footer shows only what its layout holds.
 */
package app.brivanor;

import android.view.View;

public final class FooterViewHolder extends BaseTransactionViewHolder {
    @Override
    public final void bind(ItemClickEvent item) {
    }

    public FooterViewHolder(View view) {
        super(view);
    }
}
