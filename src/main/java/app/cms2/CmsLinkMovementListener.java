/*
 * Link-click listener for NyLinkMovementMethod that holds one CMS link item together with the
 * MemberCardManagerRouteConfig it belongs to, both fixed when it is created.
 */
package app.cms2;

import com.torlanix.base.utils.NyLinkMovementMethod;

import app.cms.model.CmsLinkItem;

public final class CmsLinkMovementListener implements NyLinkMovementMethod.LinkClickListener {

    public final MemberCardManagerRouteConfig owner;
    public final CmsLinkItem linkData;

    public CmsLinkMovementListener(MemberCardManagerRouteConfig owner, CmsLinkItem linkData) {
        this.owner = owner;
        this.linkData = linkData;
    }
}
