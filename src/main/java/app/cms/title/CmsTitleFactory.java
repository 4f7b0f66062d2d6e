/*
 * Builds a CmsTitle from a new Builder without setting any field before build().
 */
package app.cms.title;

import com.torlanix.data.model.cms.model.data.CmsTitle;

public final class CmsTitleFactory {
    public static CmsTitle createDefaultTitle() {
        return new CmsTitle.Builder().build();
    }
}
