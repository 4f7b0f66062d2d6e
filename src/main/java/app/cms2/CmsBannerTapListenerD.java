/*
 * Click listener pairing a BannerColumnsViewHolder with one banner material; a tap sends the
 * material to the holder's bannerListener.
 */
package app.cms2;

import app.cms.CmsAdapter.OnCmsLinkClickListener;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CmsBannerTapListenerD implements View.OnClickListener {

    public final BannerColumnsViewHolder owner;
    public final CmsBannerMaterial material;

    public CmsBannerTapListenerD(BannerColumnsViewHolder owner, CmsBannerMaterial material) {
        this.owner = owner;
        this.material = material;
    }

    /**
     * The holder's bannerListener is read when the tap happens and cast to OnCmsLinkClickListener,
     * so it must be set by then.
     */
    @Override
    public void onClick(View v) {
        ((OnCmsLinkClickListener) this.owner.bannerListener).onClick(this.material);
    }
}
