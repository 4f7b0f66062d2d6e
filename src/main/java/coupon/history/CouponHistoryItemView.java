/*
 * Card-styled row view for coupon history that inflates its layout into itself and exposes the
 * date, time, name, state and barcode child views as public fields for the caller to fill. It also
 * holds the CouponInfo that a click turns into navigation to the offline coupon-use screen. Two
 * nested enums turn raw strings into an online status or a source platform, falling back to
 * Unknown.
 */
package coupon.history;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.coupon.CouponInfo;
import app.couponhistory.CouponHistoryItemClickHandler;
import app.couponres.CouponIds;
import app.couponres.CouponLayoutIds;
import app.route.CouponOfflineUseRouteFactoryKt;
import app.route.RouteFactory;
import ui.DisplayUtils;

import com.torlanix.data.model.cytero.v2.CouponType;
import com.torlanix.data.model.cytero.v2.CouponVerificationType;
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;

public final class CouponHistoryItemView extends CardView {

    /**
     * All five child views are looked up once in the constructor and never reassigned.
     */
    public final TextView dateView;
    public final TextView timeView;
    public final TextView couponNameView;
    public final TextView stateView;
    public final ImageView barcodeView;
    /**
     * Must be assigned before the card can be clicked, because the click handler reads its fields
     * without a null check.
     */
    public CouponInfo couponInfo;

    public CouponHistoryItemView(@NonNull Context context) {
        super(context);
        // Passing this as the root attaches the inflated layout as children of the card and
        // returns the card itself, so the lookups below search inside it.
        View view = inflate(getContext(), CouponLayoutIds.coupon_history_item_history_view, this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills its parent's width and is
        // as tall as its content.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // CardView 外觀設定
        setRadius(DisplayUtils.dpToPx(5.0F, getResources().getDisplayMetrics()));
        // Both sizes go through dpToPx with this view's display metrics, so the 5dp corners and
        // 2dp shadow scale with screen density.
        setElevation(DisplayUtils.dpToPx(2.0F, getResources().getDisplayMetrics()));

        dateView = view.findViewById(CouponIds.coupon_history_item_date);
        timeView = view.findViewById(CouponIds.coupon_history_item_time);
        couponNameView = view.findViewById(CouponIds.coupon_history_item_coupon_name);
        stateView = view.findViewById(CouponIds.coupon_history_item_state);
        barcodeView = view.findViewById(CouponIds.coupon_history_item_barcode);
    }

    /**
     * The click handler casts whatever listener it receives to CouponHistoryItemClickHandler, so
     * an implementation of any other type throws ClassCastException on click.
     */
    public interface OnCouponHistoryItemClickListener {
    }

    public void setOnCouponHistoryItemClickListener(OnCouponHistoryItemClickListener listener) {
        // A view keeps only one click listener, so each call replaces the previous one.
        setOnClickListener(v -> {
            CouponInfo info = this.couponInfo;
            long couponId = info.couponId;
            long shopId = info.shopId;
            String typeDef = info.typeDef;
            // Checks run in order and the first match wins. For example, typeDef "GIFT" gives Gift
            // whatever the category. typeDef "custom" with categoryDef "coupon" gives Store,
            // because the category is tested before "custom". Anything else gives Discount.
            CouponType couponType = "gift".equalsIgnoreCase(typeDef) ? CouponType.Gift
                    : "Coupon".equalsIgnoreCase(info.categoryDef) ? CouponType.Store
                    : "custom".equalsIgnoreCase(typeDef) ? CouponType.CyteRoCustom : CouponType.Discount;
            CouponVerificationType verificationType = this.couponInfo.verificationType;
            CouponHistoryItemClickHandler handler = (CouponHistoryItemClickHandler) listener;
            // The route arguments carry the coupon id, shop id, derived type and verification
            // type. Navigation starts from the context of the handler's host.
            CouponOfflineUseRouteFactoryKt.toRouteMeta(RouteFactory.INSTANCE, new CouponOfflineUseActivityArgs(new CouponOfflineUseActivityInfo(couponId, shopId, couponType, null, verificationType, true),null)).navigate(handler.host.context, null);
        });
    }

    /**
     * 在線狀態
     * <p>{@link #Unknown} 無法辨識
     */
    public enum OnlineStatus {
        Online,
        Offline,
        Unknown;

        /**
         * valueOf needs an exact, case-sensitive name. "Online" gives Online, while "online", an
         * unknown word or null all give Unknown, so this never throws.
         */
        public static OnlineStatus from(@Nullable String key) {
            if (key != null) {
                try {
                    return OnlineStatus.valueOf(key);
                } catch (IllegalArgumentException ignored) {
                    return Unknown;
                }
            }
            return Unknown;
        }
    }

    /**
     * 來源平台
     * <p>{@link #Unknown} 無法辨識
     */
    public enum SourcePlatform {
        Web,
        iOSApp,
        AndroidApp,
        LocationWizard,
        Unknown;

        /**
         * The same exact matching applies here: "iOSApp" maps, but "iosapp" or null gives Unknown.
         */
        public static SourcePlatform from(@Nullable String key) {
            if (key != null) {
                try {
                    return SourcePlatform.valueOf(key);
                } catch (IllegalArgumentException ignored) {
                    return Unknown;
                }
            }
            return Unknown;
        }
    }

}
