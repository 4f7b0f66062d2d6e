/*
 * Binds a divider row that shows only the item's title in its divider title view and sets no click
 * handling.
 */
package app.settings.holder;

import app.listeners.IdResources;

import android.view.View;
import android.widget.TextView;

import viewmodel.TagCategoryViewModel;

public final class DividerSettingHolder<T extends TagCategoryViewModel> extends com.torlanix.settings.holder.SettingViewHolder<T> {
    public final TextView title;

    public DividerSettingHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(IdResources.setting_item_divider_title);
    }

    @Override
    public final void bind(T t) {
        this.title.setText(t.getTitle());
    }
}
