/*
 * Concrete shop home adapter, and the click callback given to most holders. It holds the items
 * that the base class shows, the activity used for navigation and the ViewPager handed to the
 * coupon banner. onItemClick picks a destination from the item's view type. Template rows open
 * through ExternalBrowserLauncher with the configured shop id, product rows open their sale page,
 * section headers route by component name, and recommendation rows open an info module page.
 */
package com.torlanix.layout;

import app.listeners.StringResources;
import app.helper.AnalyticsTracker;
import app.route.RouteFactory;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;

import hotsale.ProductCategoryItem;

import navigation.ProductNavigator;

import lazy.LazyValue;

import java.util.List;

import res.R_strings;

import config.AppConfig;

import route.CouponHelper;

import items.LayoutTemplateItem;
import items.LayoutItem;

import browser.ExternalBrowserLauncher;

public final class ShopHomeAdapter extends LayoutAdapter implements ItemClickListener {

    /**
     * Context for the fallback empty view and for every navigation, so it must be set before rows
     * are created or clicked.
     */
    public FragmentActivity activity;
    /**
     * Passed to the coupon banner's FlipperView.
     */
    public ViewPager viewPager;
    /**
     * LayoutAdapter reads this list for the count, the view types and binding, so it must be
     * non-null before the adapter is attached.
     */
    public List<LayoutItem> items;

    /**
     * Each branch casts the item's content to the model its type carries, so content that does not
     * match its view type throws ClassCastException. Types not listed here, such as 1002, do
     * nothing.
     */
    public final void onItemClick(@NonNull LayoutItem layoutItem) {
        switch (layoutItem.getViewType()) {
            case 1008:
            case 1007:
            case 1006:
            case 1005:
            case 1004:
            case 1003: {
                FragmentActivity fragmentActivity = this.activity;
                AppConfig.Companion.getClass();
                // For template rows, the content value must be a LayoutTemplateData.
                ExternalBrowserLauncher.open(fragmentActivity, AppConfig.getShopId(), (LayoutTemplateData) layoutItem.getContent().getValue());
                break;
            }

            case 1010: {
                ProductCategoryItem categoryItem = (ProductCategoryItem) layoutItem.getContent().getValue();
                int salePageId = categoryItem.salePageId;
                ProductNavigator.forSalePage(salePageId).navigate(this.activity, null);
                break;
            }

            case 1012: {
                // Only two header component names do anything on click. Any other name does
                // nothing, and so does a null name, because equals is called on the constant.
                if ("HotSaleRank".equals(layoutItem.getConfig().data.ComponentName)) {
                    // reading the holder initializes the tracker class before its instance is requested
                    LazyValue lazyInstance = AnalyticsTracker.lazyInstance;
                    AnalyticsTracker.Companion.getInstance().logEvent(null, this.activity.getString(R_strings.fa_home), this.activity.getString(R_strings.fa_old_hot_sale_ranking_more), null);
                    RouteFactory.hotSaleRanking().navigate(this.activity, null);
                    break;
                }
                if ("SpBlog".equals(layoutItem.getConfig().data.ComponentName)) {
                    LazyValue lazyInstance = AnalyticsTracker.lazyInstance;
                    AnalyticsTracker.Companion.getInstance().logEvent(null, this.activity.getString(R_strings.fa_home), this.activity.getString(R_strings.fa_old_blog_official_more), null);
                    FragmentActivity fragmentActivity = this.activity;
                    CouponHelper.blogRoute().navigate(fragmentActivity);
                }
                break;
            }
            case 1011: {
                SalePageShort salePageShort = (SalePageShort) layoutItem.getContent().getValue();
                int salePageId = salePageShort.SalePageId;
                ProductNavigator.forSalePage(salePageId).navigate(this.activity, null);
                break;
            }

            case 1001: {
                // Banner rows take the template from the LayoutTemplateItem itself and not from
                // its content, so the item must be of that subclass.
                LayoutTemplateData layoutTemplateData = ((LayoutTemplateItem) layoutItem).templateData;
                FragmentActivity fragmentActivity = this.activity;
                AppConfig.Companion.getClass();
                ExternalBrowserLauncher.open(fragmentActivity, AppConfig.getShopId(), layoutTemplateData);
                break;
            }

            case 1009: {
                InfoModuleItemOfficial infoModuleItemOfficial = (InfoModuleItemOfficial) layoutItem.getContent().getValue();
                String typeDesc = infoModuleItemOfficial.InfoModuleTypeDesc;
                int moduleId = infoModuleItemOfficial.ModuleId;
                String title = this.activity.getString(StringResources.sidebar_recommendation);
                // toLowerCase() uses the device's default locale when it lowercases the type
                // description.
                CouponHelper.infoModuleRoute(moduleId, typeDesc.toLowerCase(), title).navigate(this.activity);
                break;
            }

            default:
                break;
        }
    }
}
