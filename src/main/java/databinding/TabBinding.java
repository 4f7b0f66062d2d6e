/*
 * Inflates the tab layout once and looks up its three child views, so callers reach them through
 * the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.torlanix.R;

/** The binding of layout tab: a tab's title, subtitle and selection indicator. */
public final class TabBinding {
    public final View rootView;
    public final View indicator;
    public final TextView title;
    public final TextView subtitle;

    private TabBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null when the layout lacks that id; the fields are not checked.
        this.indicator = rootView.findViewById(R.id.indicator);
        this.title = rootView.findViewById(R.id.title);
        this.subtitle = rootView.findViewById(R.id.subtitle);
    }

    public static TabBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the layout are not applied; the caller
        // adds rootView itself.
        return new TabBinding(inflater.inflate(R.layout.tab, null, false));
    }
}
