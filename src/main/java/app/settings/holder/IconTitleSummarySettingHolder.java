/*
 * Binds a setting row of icon, title and summary, with no checkbox, and passes row clicks to the
 * listener according to item type. Only types 12, 13 and 15 have handlers, so a click on any other
 * type, 14 included, does nothing.
 */
package app.settings.holder;

import app.listeners.IdResources;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import viewmodel.TagCategoryViewModel;

public final class IconTitleSummarySettingHolder<T extends TagCategoryViewModel> extends com.torlanix.settings.holder.SettingViewHolder<T> {
    public final com.torlanix.settings.listener.SettingItemClickListener listener;
    public final ImageView icon;
    public final TextView summary;
    public final TextView title;

    public IconTitleSummarySettingHolder(View itemView, com.torlanix.settings.listener.SettingItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        this.icon = itemView.findViewById(IdResources.setting_item_imageview);
        this.title = itemView.findViewById(IdResources.setting_item_title_textview);
        this.summary = itemView.findViewById(IdResources.setting_item_summary_textview);
    }

    @Override
    public final void bind(T t) {
        this.icon.setImageResource(t.getIconResId());
        this.title.setText(t.getTitle());
        this.summary.setText(t.getSummary());
        // Each bind installs a fresh listener that captures that bind's item and replaces any
        // listener set by an earlier bind.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nothing is toggled here, and the click only forwards to the listener. For
                // example, an item of type 13 calls onSettingType13Clicked.
                switch (t.getType()) {
                    case 12:
                        IconTitleSummarySettingHolder.this.listener.onSettingType12Clicked();
                        return;
                    case 13:
                        IconTitleSummarySettingHolder.this.listener.onSettingType13Clicked();
                        return;
                    case 15:
                        IconTitleSummarySettingHolder.this.listener.onSettingType15Clicked();
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
