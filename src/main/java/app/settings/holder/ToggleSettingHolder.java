/*
 * Binds a setting row of icon, title, summary and checkbox and reports row clicks only for type
 * 20. Toggle availability is read once per bind from ToggleAvailability. It controls both whether
 * the checkbox is enabled and whether a click flips the state.
 */
package app.settings.holder;

import util.ToggleAvailability;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import viewmodel.TagCategoryViewModel;

public final class ToggleSettingHolder<T extends TagCategoryViewModel> extends com.torlanix.settings.holder.SettingViewHolder<T> {
    public CheckBox checkbox;
    public ImageView icon;
    public com.torlanix.settings.listener.SettingItemClickListener listener;
    public TextView summary;
    public TextView title;

    /**
     * The views and the listener are public fields that the constructor leaves unset, so they must
     * be assigned before the first bind.
     */
    public ToggleSettingHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(T t) {
        final boolean enabled = ToggleAvailability.isEnabled();
        this.checkbox.setClickable(false);
        this.checkbox.setEnabled(enabled);
        this.icon.setImageResource(t.getIconResId());
        this.title.setText(t.getTitle());
        this.summary.setText(t.getSummary());
        this.checkbox.setChecked(t.isChecked());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                boolean isChecked = ToggleSettingHolder.this.checkbox.isChecked();
                // The checked state only flips while toggling is enabled; the listener is notified either way.
                if (enabled) {
                    t.setChecked(!isChecked);
                    ToggleSettingHolder.this.checkbox.setChecked(!isChecked);
                }
                // Any type other than 20 gets no listener call, though a click still flips the
                // checked state while toggling is enabled.
                if (t.getType() == 20) {
                    ToggleSettingHolder.this.listener.onSettingType20Clicked();
                }
            }
        });
    }
}
