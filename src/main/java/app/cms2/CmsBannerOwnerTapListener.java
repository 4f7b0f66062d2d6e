/*
 * Click listener bound to one banner material, built with the BindingFavoriteLocationRouteConfig
 * that owns it; a tap hands that material to the owner's itemClickListener.
 */
package app.cms2;

import app.cms.CmsAdapter.OnCmsLinkClickListener;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CmsBannerOwnerTapListener implements View.OnClickListener {

    public final BindingFavoriteLocationRouteConfig owner;
    public final CmsBannerMaterial material;

    public CmsBannerOwnerTapListener(BindingFavoriteLocationRouteConfig owner, CmsBannerMaterial material) {
        this.owner = owner;
        this.material = material;
    }

    /**
     * The owner's listener is read and cast to OnCmsLinkClickListener on each tap, so a later
     * reassignment is picked up; a null there throws.
     */
    @Override
    public void onClick(View v) {
        ((OnCmsLinkClickListener) this.owner.itemClickListener).onClick(this.material);
    }
}
