/*
 * Base RecyclerView holder for CMS rows; each subclass fills its view from one T in bind.
 */
package app.cms2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CmsViewHolder<T> extends RecyclerView.ViewHolder {

    public CmsViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);
}
