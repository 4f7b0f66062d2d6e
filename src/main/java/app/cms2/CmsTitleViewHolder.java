/*
 * Row holder that shows or hides a CmsTitleView according to whether the item's title is turned
 * on.
 */
package app.cms2;

import android.view.View;

import app.cms.model.CmsTitleItem;

import com.torlanix.cms.views.CmsTitleView;

public final class CmsTitleViewHolder extends CmsViewHolder<CmsTitleItem> {

    public final CmsTitleView titleView;

    public CmsTitleViewHolder(CmsTitleView titleView) {
        super(titleView);
        this.titleView = titleView;
    }

    @Override
    public void bind(CmsTitleItem item) {
        // A turned-off title is set GONE so it takes no space, and setup is skipped, so content
        // from an earlier bind stays in the hidden view.
        if (item.cmsTitle.isTurnOn()) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setupCmsTitle(item.cmsTitle);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
    }
}
