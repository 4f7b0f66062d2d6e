/*
 * Binds a setting row of icon, title, summary and checkbox to a TagCategoryViewModel. Every click
 * on the row flips the checked state of both the model and the checkbox, then calls the listener
 * method for types 1 to 5. Unlike CheckableSettingHolder, it checks no toggle availability, and it
 * makes the checkbox unclickable once in the constructor instead of on every bind.
 */
package app.settings.holder;

import app.listeners.IdResources;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import viewmodel.TagCategoryViewModel;

public final class ClickableSettingHolder<T extends TagCategoryViewModel> extends com.torlanix.settings.holder.SettingViewHolder<T> {
    public final com.torlanix.settings.listener.SettingItemClickListener listener;
    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    public final CheckBox checkbox;

    public ClickableSettingHolder(View itemView, com.torlanix.settings.listener.SettingItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        this.icon = itemView.findViewById(IdResources.setting_item_imageview);
        this.title = itemView.findViewById(IdResources.setting_item_title_textview);
        this.summary = itemView.findViewById(IdResources.setting_item_summary_textview);
        this.checkbox = itemView.findViewById(IdResources.setting_item_checkbox);
        // Because the checkbox ignores touches, row clicks are the only path that changes it,
        // which keeps the model and the box in step.
        this.checkbox.setClickable(false);
    }

    @Override
    public final void bind(T t) {
        this.icon.setImageResource(t.getIconResId());
        this.title.setText(t.getTitle());
        this.summary.setText(t.getSummary());
        this.checkbox.setChecked(t.isChecked());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The flip is computed from the checkbox state. For example, an unchecked box
                // becomes checked in both the model and the view.
                boolean isChecked = ClickableSettingHolder.this.checkbox.isChecked();
                t.setChecked(!isChecked);
                ClickableSettingHolder.this.checkbox.setChecked(!isChecked);
                // A type outside 1 to 5 still flips the state but calls no listener method.
                switch (t.getType()) {
                    case 1:
                        ClickableSettingHolder.this.listener.onSettingType1Clicked();
                        return;
                    case 2:
                        ClickableSettingHolder.this.listener.onSettingType2Clicked();
                        return;
                    case 3:
                        ClickableSettingHolder.this.listener.onSettingType3Clicked();
                        return;
                    case 4:
                        ClickableSettingHolder.this.listener.onSettingType4Clicked();
                        return;
                    case 5:
                        ClickableSettingHolder.this.listener.onSettingType5Clicked();
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
