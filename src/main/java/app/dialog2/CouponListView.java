/*
 * The contract a coupon list screen offers its presenter. It covers list data, error, empty and
 * loading states, refresh, page selection, opening a URL with a referer, the login page, and toast
 * and coupon-specific messages.
 */
package app.dialog2;

import couponlist.CouponListItem;
import couponmodel.Coupon;
import mvp.BaseView;

import java.util.List;

public interface CouponListView extends BaseView<CouponView> {

    void showMessage(String msg);

    void showErrorMessage(String msg);

    void setCouponList(List<CouponListItem> list);

    void showErrorView();

    void hideErrorView();

    void refreshList();

    void stopRefreshing();

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void setPageIndex(int index);

    void openUrl(String url, String referer);

    void showToast(String msg);

    void selectPage(int pageIndex);

    void showCouponMessage(Coupon coupon, String msg);

    void showLoginPage();
}
