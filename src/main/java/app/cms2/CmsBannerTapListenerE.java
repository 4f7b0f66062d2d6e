/*
 * Click listener pairing a ColumnsSixViewHolder with one banner material; tapping forwards the
 * material to that holder's itemClickListener.
 */
package app.cms2;

import app.cms.CmsAdapter.OnCmsLinkClickListener;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CmsBannerTapListenerE implements View.OnClickListener {

    public final ColumnsSixViewHolder owner;
    public final CmsBannerMaterial material;

    public CmsBannerTapListenerE(ColumnsSixViewHolder owner, CmsBannerMaterial material) {
        this.owner = owner;
        this.material = material;
    }

    /**
     * The holder's listener is read and cast at tap time, so whatever listener is assigned when
     * the tap happens receives the material.
     */
    @Override
    public void onClick(View v) {
        ((OnCmsLinkClickListener) this.owner.itemClickListener).onClick(this.material);
    }

}
