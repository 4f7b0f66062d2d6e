/*
 * Binds a setting row of icon, title, summary and checkbox to a TagCategoryViewModel and turns row
 * clicks into listener calls for types 7, 8 and 9. Whether toggling is allowed is read once from
 * ToggleAvailability at bind time, and that bind's click handler keeps the value. A change in
 * availability therefore takes effect only on the next bind.
 */
package app.settings.holder;

import app.listeners.IdResources;
import util.ToggleAvailability;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import viewmodel.TagCategoryViewModel;

public final class CheckableSettingHolder<T extends TagCategoryViewModel> extends com.torlanix.settings.holder.SettingViewHolder<T> {
    public final com.torlanix.settings.listener.SettingItemClickListener listener;
    public final TextView summary;
    public final CheckBox checkbox;
    public final ImageView icon;
    public final TextView title;

    public CheckableSettingHolder(View itemView, com.torlanix.settings.listener.SettingItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        this.icon = itemView.findViewById(IdResources.setting_item_imageview);
        this.title = itemView.findViewById(IdResources.setting_item_title_textview);
        this.summary = itemView.findViewById(IdResources.setting_item_summary_textview);
        this.checkbox = itemView.findViewById(IdResources.setting_item_checkbox);
    }

    @Override
    public final void bind(T t) {
        final boolean enabled = ToggleAvailability.isEnabled();
        // The checkbox itself ignores touches, so the row click listener is the only path that
        // changes it. The box is also disabled while toggling is off.
        this.checkbox.setClickable(false);
        this.checkbox.setEnabled(enabled);
        this.icon.setImageResource(t.getIconResId());
        this.title.setText(t.getTitle());
        this.summary.setText(t.getSummary());
        this.checkbox.setChecked(t.isChecked());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The new state comes from the checkbox and not from the model. For example, a
                // checked box with toggling enabled sets both the item and the box to unchecked.
                boolean isChecked = CheckableSettingHolder.this.checkbox.isChecked();
                // The checked state only flips while toggling is enabled; the listener is notified either way.
                if (enabled) {
                    t.setChecked(!isChecked);
                    CheckableSettingHolder.this.checkbox.setChecked(!isChecked);
                }
                // Any type other than 7, 8 or 9 returns without notifying. For example, type 8
                // calls onSettingType8Clicked after any flip has been applied.
                switch (t.getType()) {
                    case 7:
                        CheckableSettingHolder.this.listener.onSettingType7Clicked();
                        return;
                    case 8:
                        CheckableSettingHolder.this.listener.onSettingType8Clicked();
                        return;
                    case 9:
                        CheckableSettingHolder.this.listener.onSettingType9Clicked();
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
