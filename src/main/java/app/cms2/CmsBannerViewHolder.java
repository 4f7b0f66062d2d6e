/*
 * Lays out one CMS banner row: bind takes the space settings and materials from the item, sets the
 * background and padding, and sizes a carousel. Custom spacing turns percentages into pixels of
 * screen width or height, and the tallest scaled material sets one height for every page. bind
 * then installs a new pager adapter carrying that height and the stored click listener, and links
 * the indicator to the pager. The four public fields must be assigned before bind runs.
 */
package app.cms2;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cms.CmsAdapter.OnCmsLinkClickListener;
import app.cms.banner.CmsBannerPagerAdapter;
import app.cms.items.CmsBannerItem;
import ui.DisplayUtils;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

public final class CmsBannerViewHolder extends CmsViewHolder<CmsBannerItem> {
    public ConstraintLayout container;
    public OverflowIndicator indicator;
    /**
     * Handed to each new pager adapter during bind, so setting it after bind does not reach the
     * adapter already installed.
     */
    public OnCmsLinkClickListener clickListener;
    public InfiniteAutoScrollViewPager pager;

    public CmsBannerViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(CmsBannerItem banner) {
        int paddingLeft;
        int paddingRight;
        List<CmsBannerMaterial> materials = banner.banner.getCmsBannerMaterial();
        CmsBanner cmsBanner = banner.banner;
        CmsSpaceInfo space = cmsBanner.getCmsSpaceInfo();
        // Screen width and height, not the row size, are the bases for the percentage paddings
        // below.
        int screenWidth = this.itemView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.itemView.getResources().getDisplayMetrics().heightPixels;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.container.setBackgroundColor(Color.parseColor(space.getBackgroundColor()));
        // Top and bottom default to 5dp; only custom spacing can replace them.
        int paddingTop = DisplayUtils.dpToPx(this.itemView, 5.0f);
        int paddingBottom = DisplayUtils.dpToPx(this.itemView, 5.0f);
        // Matched ignoring case; for any other setting, left and right padding are zero and top
        // and bottom stay at 5dp.
        if (space.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (space.getPaddingLeft() != null) {
                // Multiplication happens before the integer division, e.g. 5 percent of 1080px is
                // 5400 / 100 = 54px.
                paddingLeft = (space.getPaddingLeft().intValue() * screenWidth) / 100;
            } else {
                paddingLeft = 0;
            }
            if (space.getPaddingRight() != null) {
                paddingRight = (space.getPaddingRight().intValue() * screenWidth) / 100;
            } else {
                paddingRight = 0;
            }
            if (space.getPaddingBottom() != null) {
                // Percent of screen height, truncated: 2 percent of 1920px gives 3840 / 100 =
                // 38px.
                paddingBottom = (space.getPaddingBottom().intValue() * screenHeight) / 100;
            }
            // 有標題時保留預設的上方間距
            if (!cmsBanner.getCmsTitle().isTurnOn() && space.getPaddingTop() != null) {
                paddingTop = (space.getPaddingTop().intValue() * screenHeight) / 100;
            }
        } else {
            paddingLeft = 0;
            paddingRight = 0;
        }
        // With the title hidden, only itemView padding is cleared; the container keeps any padding
        // it already had, and the values computed above go unused.
        if (cmsBanner.getCmsTitle().isHide()) {
            this.itemView.setPadding(0, 0, 0, 0);
        } else {
            this.container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        int bannerPadding = 0;
        // Only custom spacing can give nonzero side padding, so the pager width is screen width
        // minus both sides just in that mode.
        if (space.getSpacingSetting().equalsIgnoreCase("custom")) {
            bannerPadding = paddingLeft + paddingRight;
        }
        int screenWidthPixels = screenWidth - bannerPadding;
        int bannerHeight = 0;
        // Every page shares the largest item height; with no materials the height stays 0.
        for (CmsBannerMaterial cmsBannerMaterial : materials) {
            int itemHeight;
            if (cmsBannerMaterial.getImgHeight() != 0) {
                int imgHeight = cmsBannerMaterial.getImgHeight();
                int imgWidth = cmsBannerMaterial.getImgWidth();
                if (imgWidth > 0) {
                    // Keeps the image's aspect ratio at the available width: 600 high by 1200 wide
                    // at 1026px gives 0.5 × 1026 = 513px.
                    itemHeight = (int) (((double) imgHeight / ((double) imgWidth)) * ((double) screenWidthPixels));
                } else {
                    // A zero or negative width gives no ratio, so the raw image height is used
                    // unscaled.
                    itemHeight = imgHeight;
                }
            } else {
                // Without a height, 0.57 of the width is used: 1080px gives 615 (615.6 truncated).
                itemHeight = (int) (((double) screenWidthPixels) * 0.57d);
            }
            bannerHeight = Math.max(itemHeight, bannerHeight);
        }
        // A fresh adapter is built on every bind, so a recycled holder shows the new item's
        // materials and height.
        CmsBannerPagerAdapter bannerAdapter = new CmsBannerPagerAdapter(this.itemView.getContext(), materials, bannerHeight);
        bannerAdapter.itemClickListener = this.clickListener;
        this.pager.setIsShowTransform(false);
        this.pager.setViewHeight(bannerHeight);
        this.pager.setAdapter(bannerAdapter);
        // Runs after setAdapter so the indicator attaches to the adapter just installed.
        this.indicator.setupWithViewPager(this.pager, true);
    }
}
