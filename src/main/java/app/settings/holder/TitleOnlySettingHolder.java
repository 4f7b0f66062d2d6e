/*
 * Binds a title-only setting row and passes row clicks to a MixedActionClickListener built with
 * this holder and the value 3.
 */
package app.settings.holder;

import android.view.View;
import android.widget.TextView;

import app.evlalin.MixedActionClickListener;

import viewmodel.TagCategoryViewModel;

public final class TitleOnlySettingHolder<T extends TagCategoryViewModel> extends com.torlanix.settings.holder.SettingViewHolder<T> {
    public com.torlanix.settings.listener.SettingItemClickListener listener;
    public TextView title;

    /**
     * The constructor sets neither title nor listener. Both are public fields and must be assigned
     * before bind runs.
     */
    public TitleOnlySettingHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(T t) {
        this.title.setText(t.getTitle());
        this.itemView.setOnClickListener(new MixedActionClickListener(this, 3));
    }
}
