/*
 * Turns a promotion detail response into the header rows of the promotion screen, then returns the
 * sale-page request so the chain can continue. On a success code it resets the fragment's lists
 * and adapter, appends header items in a fixed order, sets the theme color and the basket bar, and
 * records analytics. PromoteSalePageSubscriber later appends products after these headers. Any
 * other code shows the error dialog instead.
 */
package promotion.detail;

import app.api.ApiCode;
import app.commonres.CommonColorIds;
import app.commonres.CommonStringIds;
import config.AppConfig;
import theme.ThemeManager;
import app.display.ThemeSettings;
import app.helper.AnalyticsTracker;
import app.listeners.ComposeLayoutHelper;
import app.promoteitem.PromoteDetailItem;
import app.promoteitem.PromoteImageItem;
import app.promoteitem.PromoteMemberLevelItem;
import app.promoteitem.PromoteNoticeItem;
import app.promoteitem.PromoteRemarkItem;
import app.promoteitem.PromoteShopTitleItem;
import app.promotion.PromotionConditionType;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.promotion.v2.PromotionTargetMemberTierList;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public final class PromoteDetailMapper implements Function {
    public final PromoteDetailFragment fragment;

    public PromoteDetailMapper(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(@NonNull Object o) throws Exception {
        PromotionV2Detail root = (PromotionV2Detail)o;
        if (ApiCode.API0001.toString().equals(root.getReturnCode())) {
            // Both lists and the adapter are rebuilt on each successful response, so a reload does
            // not stack a second copy of the rows.
            fragment.items.clear();
            fragment.salePageItems.clear();
            fragment.adapter = new PromoteDetailAdapter();
            // Header order is image (optional), member level (CRM tier only), detail, notice
            // (non-regular only), remark, then shop title (shop target only).
            // PromoteSalePageSubscriber counts these rows to find where the grid starts.
            if (root.getData().isHasPromotionImage()) {
                PromoteImageItem promoteImage = new PromoteImageItem();
                promoteImage.imageUrl = root.getData().getPromotionImageUrl();
                fragment.items.add(promoteImage);
                fragment.hasPromotionImage = true;
            }

            fragment.themeView.setThemeColor(ThemeManager.getInstance()
                    .getColor(ThemeSettings.current(), CommonColorIds.default_main_theme_color));
            // The first tier's card name is shown, so the tier list must hold at least one entry
            // or get(0) throws. Both branches call setup with the same arguments; only this one
            // first switches the basket into CRM-member mode with that level.
            if (PromotionConditionType.CrmMemberTierTotalPrice.name().equals(root.getData().getTypeDef())) {
                String level = ((PromotionTargetMemberTierList) root.getData().getPromotionTargetMemberTierList().get(0))
                        .getCrmShopMemberCardName();
                fragment.basketLayout.setIsCrmMemberPromotion(true);
                fragment.basketLayout.setCrmMemberLevel(level);
                BasketLayout basketLayout = fragment.basketLayout;
                FragmentActivity activity = fragment.getActivity();
                int promotionId = fragment.promotionId;
                basketLayout.setup(activity, promotionId, AppConfig.getShopId(), fragment.basketEnabled);
                PromoteMemberLevelItem promotionLevelDetail = new PromoteMemberLevelItem();
                promotionLevelDetail.memberCardName = level;
                fragment.items.add(promotionLevelDetail);
            } else {
                BasketLayout basketLayout = fragment.basketLayout;
                FragmentActivity activity = fragment.getActivity();
                int promotionId = fragment.promotionId;
                basketLayout.setup(activity, promotionId, AppConfig.getShopId(), fragment.basketEnabled);
            }

            PromoteDetailItem detail = new PromoteDetailItem();
            detail.detail = root;
            fragment.items.add(detail);
            root.getData().getName();
            String.valueOf(fragment.promotionId);
            // Records the detail screen view and an enter-detail action, with names and labels
            // taken from string resources.
            String gaScreenName = fragment.getString(CommonStringIds.ga_promote_detail_page);
            fragment.trackScreen(gaScreenName);
            AnalyticsTracker instance = AnalyticsTracker.AnalyticsTrackerHolder.getInstance();
            String promotionPageName = fragment.getString(CommonStringIds.ga_promote_enter_detail_page);
            String label = fragment.getString(CommonStringIds.ga_promote_enter_detail_label);
            String action = promotionPageName;
            instance.trackAction(action, label);
            // The notice row appears only for promotions that are not regular.
            if (!(root.getData().isRegular())) {
                PromoteNoticeItem notice = new PromoteNoticeItem();
                notice.detail = root;
                fragment.items.add(notice);
            }

            PromoteRemarkItem remark = new PromoteRemarkItem();
            remark.detail = root;
            fragment.items.add(remark);
            if (!(PromoteTargetType.PromotionSalePage.toString()
                    .equalsIgnoreCase(root.getData().getTargetTypeDef()))) {
                // Only a target type equal to "Shop", ignoring case, sets fragment.targetType and
                // adds the shop title. Any other value leaves targetType as it was, and
                // PromoteSalePageSubscriber reads it to flag items as shop items.
                if (PromoteTargetType.Shop.toString()
                        .equalsIgnoreCase(root.getData().getTargetTypeDef())) {
                    fragment.targetType = PromoteTargetType.Shop;
                    fragment.items.add(new PromoteShopTitleItem());
                }
            }

            int shopId = AppConfig.getShopId();
            int promotionId = fragment.promotionId;
            // Returning the Flowable lets the caller chain this sale-page request for the current
            // shop onto the detail request.
            return ComposeLayoutHelper
                    .composeFlowable(TorlaNixApiClient.instance.promotionService.getPromoteTelreMex(shopId, promotionId, 0, 0, 100));
        } else {
            // Flowable.empty() completes without emitting, so no sale-page request follows a
            // failed detail load.
            PromoteDetailFragment.showErrorDialog(fragment, root.getMessage());
            return Flowable.empty();
        }
    }
}
