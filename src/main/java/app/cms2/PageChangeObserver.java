package app.cms2;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The CMS banner pagers' base: holds the listener that a tapped picture goes to (through
 * CmsBannerTapListener / CmsBannerTapListenerB).
 */
public abstract class PageChangeObserver extends PagerAdapter {
    public Object itemClickListener;
}
