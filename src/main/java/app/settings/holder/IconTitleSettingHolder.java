/*
 * Binds a setting row with only an icon and a title, no summary or checkbox, and sends row clicks
 * to one listener method per item type. The handled types are 16, 17, 18, 19 and 22, and the click
 * does nothing for any other type.
 */
package app.settings.holder;

import app.listeners.IdResources;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import viewmodel.TagCategoryViewModel;

public final class IconTitleSettingHolder<T extends TagCategoryViewModel> extends com.torlanix.settings.holder.SettingViewHolder<T> {
    public final com.torlanix.settings.listener.SettingItemClickListener listener;
    public final ImageView icon;
    public final TextView title;

    public IconTitleSettingHolder(View itemView, com.torlanix.settings.listener.SettingItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        this.icon = itemView.findViewById(IdResources.setting_item_imageview);
        this.title = itemView.findViewById(IdResources.setting_item_title_textview);
    }

    @Override
    public final void bind(T t) {
        this.icon.setImageResource(t.getIconResId());
        this.title.setText(t.getTitle());
        // Each bind attaches a new click listener that replaces the previous one and captures the
        // item given to that bind.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The type is read when the click happens, not at bind time, so changing the
                // item's type after binding changes which method runs. For example, type 22 calls
                // onSettingType22Clicked, while type 20 does nothing.
                switch (t.getType()) {
                    case 16:
                        IconTitleSettingHolder.this.listener.onSettingType16Clicked();
                        return;
                    case 17:
                        IconTitleSettingHolder.this.listener.onSettingType17Clicked();
                        return;
                    case 18:
                        IconTitleSettingHolder.this.listener.onSettingType18Clicked();
                        return;
                    case 19:
                        IconTitleSettingHolder.this.listener.onSettingType19Clicked();
                        return;
                    case 22:
                        IconTitleSettingHolder.this.listener.onSettingType22Clicked();
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
