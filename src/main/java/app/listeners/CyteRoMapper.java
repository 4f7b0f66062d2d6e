/*
 * Acts as an RxJava Function whose behaviour is chosen by kind. Kind 0 passes the input and the
 * target Function1 to CheckedInvoker.invoke and returns a List. Any other kind treats target as a
 * CouponDetailPresenter and maps a CouponDetailResult to a Single of the follow-up work. Online
 * gift coupons get an extra gift-sale-page lookup before the result is mapped; all other coupons
 * pass straight through.
 */
package app.listeners;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.coupon.data.ShortDescriptionExtractor;
import app.coupon.data.StringTransformFunction;

import cytero.CouponDetailMapper;
import cytero.detail.CouponDetailPresenter;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CyteRoMapper implements Function {

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return (List) com.google.android.exoplayer2.CheckedInvoker.invoke((Function1) target, "$tmp0", obj, "p0", obj);
            default:
                {
                    // Throws ClassCastException if a nonzero kind was built with a target that is
                    // not a CouponDetailPresenter.
                    CouponDetailPresenter presenter = (CouponDetailPresenter) target;
                    CouponDetailPresenter.CouponDetailResult result = (CouponDetailPresenter.CouponDetailResult) obj;
                    presenter.getClass();
                    CyteRoDetail detail = result.detail;
                    Single single;
                    // Online gift coupons check whether the sale page is a gift page
                    if (detail.IsOnline && "gift".equalsIgnoreCase(detail.getDiscountTypeDef())) {
                        // Reaching here needs IsOnline to be true and a discount type of gift in
                        // any letter case; a null type fails equalsIgnoreCase instead of throwing.
                        int salePageId = result.detail.SalePageId;
                        presenter.couponService.getClass();
                        // single("") turns an empty response into an empty string and fails if
                        // more than one item arrives; CouponDetailMapper then combines that value
                        // with the original result.
                        single = ComposeLayoutHelper.composeFlowable(
                                TorlaNixApiClient.instance.service.getIsGiftSalePage(salePageId))
                                .map(new StringTransformFunction(ShortDescriptionExtractor.INSTANCE))
                                .single("")
                                .map(new CouponDetailMapper(result));
                    } else {
                        // Single.just gives both paths the same return type, so a caller can
                        // flatMap either result the same way.
                        single = Single.just(result);
                    }
                    return single;
                }
        }
    }

    /**
     * Any value other than 0 selects the coupon detail branch, for example 1 or -5.
     */
    public final int kind;
    public final Object target;

    public CyteRoMapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
