package app.coupon.ui;

import android.content.Context;

import config.CouponScope;

import java.util.List;

import ticketitem.TicketItem;

/** A legacy coupon list page: its presenter and coupon scope, and its empty, ticket and error states. */
public interface CouponView {
    CouponPresenter getPresenter();

    void setPresenter(CouponPresenter presenter);

    CouponScope getFragmentType();

    void setFragmentType(CouponScope fragmentType);

    Context getContext();

    void showEmpty();

    void showTickets(List<? extends TicketItem> tickets);

    void showError();
}
