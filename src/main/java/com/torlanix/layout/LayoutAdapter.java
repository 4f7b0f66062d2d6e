/*
 * Base RecyclerView adapter for the shop home list. Each member casts this to ShopHomeAdapter,
 * which supplies the items, the activity and the ViewPager. onCreateViewHolder maps each numeric
 * view type to a layout and a holder whose child views are looked up once. onBindViewHolder hands
 * the item at a position to its holder, and holder clicks return through dispatchClick to
 * ShopHomeAdapter.onItemClick. The attach and detach hooks run a one-time fade and slide-in for
 * each adapter position, tracked in the shared AnimationState.
 */
package com.torlanix.layout;

import app.listeners.IdResources;
import app.listeners.LayoutResources;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import animation.AnimationState;

import viewholder.BannerViewHolder;
import app.home.banner.CouponBannerViewHolder;
import viewholder.EmptyViewHolder;
import viewholder.HotSaleRankingViewHolder;
import viewholder.HotspotAdViewHolder;
import viewholder.ImageBannerViewHolder;
import viewholder.ProductRecommendViewHolder;
import viewholder.RecommendationImageViewHolder;
import viewholder.SectionHeaderViewHolder;
import viewholder.SignboardViewHolder;
import viewholder.TextViewHolder;
import viewholder.ThemeAdViewHolder;
import viewholder.ThemeProductViewHolder;

import res.ColorIds;

import flipper.FlipperView;

import java.util.ArrayList;
import java.util.Set;

import items.LayoutItem;

import util.DrawableTintUtils;

import accessibility.AccessibilityHelper;

import component.AppComponentHolder;

public abstract class LayoutAdapter
        extends RecyclerView.Adapter {
    /**
     * Shared animation bookkeeping: the sets of animated and reset positions, the first animated
     * position, the start time, the delays and the RecyclerView. Both attach and detach
     * dereference it, so it must be assigned before the first view attaches.
     */
    public AnimationState animationState;

    /**
     * Inflates with attachToRoot false so that RecyclerView, and not the parent, adds the view.
     * The parent is still passed so that its layout params are applied.
     */
    public static View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Reads the items list of the ShopHomeAdapter subclass. The cast throws ClassCastException for
     * any other subclass, and a null list throws before anything is shown.
     */
    @Override
    public final int getItemCount() {
        return ((ShopHomeAdapter) this).items.size();
    }

    /**
     * The view type comes from the item itself and decides which branch onCreateViewHolder takes.
     * A type the factory does not know gets a hidden empty view.
     */
    @Override
    public final int getItemViewType(int position) {
        return ((ShopHomeAdapter) this).items.get(position).getViewType();
    }

    /**
     * Every holder made here is a LayoutViewHolder, so the cast holds. bind stores the item, so a
     * later click reports the item now shown and not one from an earlier, recycled position.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LayoutViewHolder) holder).bind(((ShopHomeAdapter) this).items.get(position), position);
    }

    /**
     * Builds the holder for one view type. Each branch inflates a layout, passes this adapter as
     * the click callback and caches child views in holder fields, so binding needs no further
     * lookups. Types 1001 to 1012 are handled. Any other type gets a hidden View with no callback.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutViewHolder viewholder;
        ShopHomeAdapter shopHomeAdapter = (ShopHomeAdapter) this;
        if (viewType == 1004) {
            // The layout root itself is cast to ImageView, so that layout's root element must be
            // an ImageView or this line throws.
            ImageView view = (ImageView) LayoutAdapter.inflateView(parent, LayoutResources.template_sp_banner_item);
            ImageBannerViewHolder imageBannerViewHolder = new ImageBannerViewHolder(view, shopHomeAdapter);
            viewholder = imageBannerViewHolder;
            imageBannerViewHolder.imageView = view;
            // The holder is the click listener, so a tap reaches dispatchClick and ends in
            // ShopHomeAdapter.onItemClick.
            view.setOnClickListener(imageBannerViewHolder);
        } else if (viewType == 1005) {
            View view = LayoutAdapter.inflateView(parent, LayoutResources.template_sp_theme_ad_item);
            ThemeAdViewHolder themeAdViewHolder = new ThemeAdViewHolder(view, shopHomeAdapter);
            viewholder = themeAdViewHolder;
            themeAdViewHolder.adImage = (ImageView) view.findViewById(IdResources.sp_theme_template_ad);
            themeAdViewHolder.adImage.setOnClickListener(themeAdViewHolder);
        } else if (viewType == 1006) {
            View view = LayoutAdapter.inflateView(parent, LayoutResources.vh_shop_home_sp_theme_pd);
            ThemeProductViewHolder themeProductViewHolder = new ThemeProductViewHolder(view, shopHomeAdapter);
            viewholder = themeProductViewHolder;
            view.setOnClickListener(themeProductViewHolder);
            themeProductViewHolder.productImage = (ImageView) view.findViewById(IdResources.vh_shop_home_sp_theme_pd_img);
            themeProductViewHolder.titleText = (TextView) view.findViewById(IdResources.vh_shop_home_sp_theme_pd_title);
            themeProductViewHolder.priceText = (TextView) view.findViewById(IdResources.vh_shop_home_sp_theme_pd_price);
        } else if (viewType == 1007) {
            ImageView view = (ImageView) LayoutAdapter.inflateView(parent, LayoutResources.template_sp_hotspot_ad_item);
            HotspotAdViewHolder hotspotAdViewHolder = new HotspotAdViewHolder(view, shopHomeAdapter);
            viewholder = hotspotAdViewHolder;
            hotspotAdViewHolder.imageView = view;
            view.setOnClickListener(hotspotAdViewHolder);
        } else if (viewType == 1008) {
            View view = LayoutAdapter.inflateView(parent, LayoutResources.template_txt_item);
            TextViewHolder textViewHolder = new TextViewHolder(view, shopHomeAdapter);
            viewholder = textViewHolder;
            view.setOnClickListener(textViewHolder);
            textViewHolder.titleText = (TextView) textViewHolder.itemView.findViewById(IdResources.sp_template_txt_title);
        } else if (viewType == 1009) {
            View view = LayoutAdapter.inflateView(parent, LayoutResources.infomodule_recommandation_image_item);
            RecommendationImageViewHolder recommendationViewHolder = new RecommendationImageViewHolder(view, shopHomeAdapter);
            viewholder = recommendationViewHolder;
            view.setOnClickListener(recommendationViewHolder);
            recommendationViewHolder.image = (ImageView) view.findViewById(IdResources.recommandation_img);
            recommendationViewHolder.typeImage = (ImageView) view.findViewById(IdResources.recommandation_type_img);
            recommendationViewHolder.titleText = (TextView) view.findViewById(IdResources.recommandation_title);
            // The recommendation layout also has description and date views, which this list
            // hides.
            view.findViewById(IdResources.recommandation_description).setVisibility(View.GONE);
            view.findViewById(IdResources.recommandation_date).setVisibility(View.GONE);
        } else if (viewType == 1010) {
            View view = LayoutAdapter.inflateView(parent, LayoutResources.vh_shop_home_hot_sale_ranking);
            HotSaleRankingViewHolder hotSaleRankingViewHolder = new HotSaleRankingViewHolder(view, shopHomeAdapter);
            viewholder = hotSaleRankingViewHolder;
            // The context comes from the inflated view, so it is the parent's context.
            hotSaleRankingViewHolder.context = hotSaleRankingViewHolder.itemView.getContext();
            AccessibilityHelper.apply(hotSaleRankingViewHolder.itemView);
            view.setOnClickListener(hotSaleRankingViewHolder);
            hotSaleRankingViewHolder.rankImage = (ImageView) view.findViewById(IdResources.vh_shop_home_hot_sale_rank_img);
            hotSaleRankingViewHolder.rankingText = (TextView) view.findViewById(IdResources.vh_shop_home_hot_sale_ranking);
            hotSaleRankingViewHolder.itemImage = (ImageView) view.findViewById(IdResources.vh_shop_home_hot_sale_rank_item_img);
            hotSaleRankingViewHolder.infoLayout = (ProductInfoTitleAndPriceLayout) view.findViewById(IdResources.vh_shop_home_hot_sale_rank_info_layout);
            // Sets 12 dp of padding inside the title and price block.
            hotSaleRankingViewHolder.infoLayout.setLayoutPaddingByDp(12);
        } else if (viewType == 1012) {
            View view = LayoutAdapter.inflateView(parent, LayoutResources.layout_section_header);
            SectionHeaderViewHolder sectionHeaderViewHolder = new SectionHeaderViewHolder(view, shopHomeAdapter);
            viewholder = sectionHeaderViewHolder;
            view.setOnClickListener(sectionHeaderViewHolder);
            sectionHeaderViewHolder.titleText = (TextView) view.findViewById(IdResources.title);
            sectionHeaderViewHolder.seeMoreText = (TextView) view.findViewById(IdResources.see_more);
            // The same color is passed for both arguments, so the see-more link keeps that one
            // color.
            DrawableTintUtils.setTextColors(sectionHeaderViewHolder.seeMoreText,
                    AppComponentHolder.getInstance().appResources.get().getColor(ColorIds.font_common_morelink),
                    AppComponentHolder.getInstance().appResources.get().getColor(ColorIds.font_common_morelink));
        } else if (viewType == 1002) {
            // The coupon banner is built in code rather than inflated, and it is given a null
            // callback, so its clicks never reach onItemClick.
            FragmentActivity fragmentActivity = shopHomeAdapter.activity;
            ViewPager viewPager = shopHomeAdapter.viewPager;
            FlipperView flipperView = new FlipperView(parent.getContext());
            CouponBannerViewHolder couponBannerViewHolder = new CouponBannerViewHolder(flipperView, null);
            couponBannerViewHolder.activity = fragmentActivity;
            couponBannerViewHolder.flipper = flipperView;
            flipperView.setIsAutoFlippable(false);
            // The background color is resolved through the holder view's resources.
            flipperView.setBackgroundColor(couponBannerViewHolder.itemView.getResources().getColor(ColorIds.bg_shophome_promotion));
            flipperView.setParentViewPager(viewPager);
            viewholder = couponBannerViewHolder;
        } else if (viewType == 1003) {
            ImageView view = (ImageView) LayoutAdapter.inflateView(parent, LayoutResources.shop_signboard_image);
            SignboardViewHolder signboardViewHolder = new SignboardViewHolder(view, shopHomeAdapter);
            viewholder = signboardViewHolder;
            signboardViewHolder.imageView = view;
            view.setOnClickListener(signboardViewHolder);
        } else if (viewType == 1001) {
            View view = LayoutAdapter.inflateView(parent, LayoutResources.vh_shop_home_banner);
            BannerViewHolder bannerViewHolder = new BannerViewHolder(view, shopHomeAdapter);
            viewholder = bannerViewHolder;
            // Each holder gets fresh lists and its own page listener, so two banner holders never
            // share page data.
            bannerViewHolder.bannerData = new ArrayList<>();
            bannerViewHolder.bannerPages = new ArrayList<>();
            bannerViewHolder.pageListener = new BannerViewHolder.BannerPagerListener(bannerViewHolder);
            bannerViewHolder.viewPager = (InfiniteAutoScrollViewPager) view.findViewById(IdResources.shop_home_banner_viewpager);
            bannerViewHolder.indicator = (InfiniteAutoScrollPagerIndicator) view.findViewById(IdResources.shop_home_banner_indicator);
        } else if (viewType == 1011) {
            View view = LayoutAdapter.inflateView(parent, LayoutResources.vh_shop_home_sp_rcmd_cat_official);
            ProductRecommendViewHolder productRecommendViewHolder = new ProductRecommendViewHolder(view, shopHomeAdapter);
            viewholder = productRecommendViewHolder;
            AccessibilityHelper.apply(productRecommendViewHolder.itemView);
            productRecommendViewHolder.productImage = (ProductInfoSmallImageView) view.findViewById(IdResources.vh_shop_home_sp_rcmd_pic);
            productRecommendViewHolder.titleText = (TextView) view.findViewById(IdResources.vh_shop_home_sp_rcmd_title);
            productRecommendViewHolder.priceText = (TextView) view.findViewById(IdResources.vh_shop_home_sp_rcmd_price);
            productRecommendViewHolder.favoriteButton = (FavoriteButton) view.findViewById(IdResources.vh_shop_home_sp_rcmd_fav_btn);
            view.setOnClickListener(productRecommendViewHolder);
        } else {
            FragmentActivity fragmentActivity = shopHomeAdapter.activity;
            // Fallback for unknown types: a View created with the activity's context and set to
            // GONE takes no space. Its null callback means clicks on it do nothing.
            View view = new View(fragmentActivity);
            view.setVisibility(View.GONE);
            viewholder = new EmptyViewHolder(view, null);
        }
        return viewholder;
    }

    /**
     * Runs the entrance animation once per adapter position. A position already in
     * animatedPositions is shown as it is, so scrolling back does not replay the animation.
     */
    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        LayoutViewHolder layoutViewHolder = (LayoutViewHolder) holder;
        super.onViewAttachedToWindow(layoutViewHolder);
        int pos = layoutViewHolder.getAbsoluteAdapterPosition();
        View view = layoutViewHolder.itemView;
        Integer boxedPos = pos;
        AnimationState animationState = this.animationState;
        Set<Integer> animatedPositions = animationState.animatedPositions;
        if (!animatedPositions.contains(boxedPos)) {
            // The first attached position and the start time are set only once. Together they
            // anchor the staggered delays of all later items.
            if (animationState.firstPosition == -1) {
                animationState.firstPosition = pos;
            }
            if (animationState.startTime == -1L) {
                animationState.startTime = SystemClock.uptimeMillis();
            }
            // The view starts fully transparent and shifted down by half the RecyclerView height,
            // which is 600 px for a 1200 px list. It then animates to opaque with zero offset over
            // duration ms.
            view.setAlpha(0.0f);
            RecyclerView recyclerView = animationState.recyclerView;
            view.setTranslationY(recyclerView.getHeight() >> 1);
            ViewPropertyAnimator viewPropertyAnimator = view.animate().alpha(1.0f).translationY(0.0f).setDuration(animationState.duration);
            // Example: firstPosition 0, initialDelay 100, itemDelay 50, 8 children, and pos 3
            // attaching 20 ms after startTime. The check 9 >= 2 holds, so the delay is max(0, 100
            // + 3*50 - 20) = 230 ms. pos 20 fails 9 >= 19 and gets the plain 50 ms.
            int childCount = recyclerView.getChildCount();
            int firstPosition = animationState.firstPosition;
            int itemDelay = animationState.itemDelay;
            // items within the first visible screen are staggered from the start time, later ones use the plain item delay
            viewPropertyAnimator.setStartDelay(childCount + 1 >= pos - 1 - firstPosition
                    ? Math.max(0, (int) (-SystemClock.uptimeMillis() + animationState.startTime + animationState.initialDelay + (pos - firstPosition) * itemDelay))
                    : itemDelay).start();
            // The position is recorded after the animation starts, so the next attach of this
            // position skips the animation.
            animatedPositions.add(pos);
        }
    }

    /**
     * On the first detach of a known position, cancels any running entrance animation and forces
     * full alpha and zero offset. That position never animates again, so a view detached mid-fade
     * would otherwise come back partly transparent or shifted.
     */
    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        LayoutViewHolder layoutViewHolder = (LayoutViewHolder) holder;
        super.onViewDetachedFromWindow(layoutViewHolder);
        int pos = layoutViewHolder.getAbsoluteAdapterPosition();
        View view = layoutViewHolder.itemView;
        AnimationState animationState = this.animationState;
        if (pos != -1) {
            Integer boxedPos = pos;
            Set<Integer> resetPositions = animationState.resetPositions;
            if (!resetPositions.contains(boxedPos)) {
                view.animate().cancel();
                view.setAlpha(1.0f);
                view.setTranslationY(0.0f);
                resetPositions.add(pos);
            }
        } else {
            animationState.getClass();
        }
    }

    /**
     * Base holder that keeps the last bound item and the click callback. The callback may be null.
     */
    public static abstract class LayoutViewHolder<T extends LayoutItem>
            extends RecyclerView.ViewHolder {
        public LayoutItem item;
        public final ItemClickListener callback;

        public LayoutViewHolder(@NonNull View itemView, ItemClickListener callback) {
            super(itemView);
            this.callback = callback;
        }

        /**
         * A subclass that overrides this must still store the item, either through super.bind or
         * itself, because dispatchClick reports the stored item.
         */
        public void bind(@NonNull T item, int pos) {
            this.item = item;
        }

        /**
         * Does nothing when the callback is null, as for the coupon banner and empty holders.
         * Otherwise the callback is cast to ShopHomeAdapter. The reported item is null if a click
         * lands before the first bind.
         */
        public final void dispatchClick() {
            ItemClickListener itemClickListener = this.callback;
            if (itemClickListener != null) {
                LayoutItem item = this.item;
                ((ShopHomeAdapter) itemClickListener).onItemClick(item);
            }
        }

        /**
         * Default click handling: any click on a holder used as a listener goes through
         * dispatchClick.
         */
        public void onClick(View v) {
            this.dispatchClick();
        }
    }

}
