/*
 * Loads the member's coupons and turns them into ticket rows for a CouponView. Construction
 * registers this presenter on the view and reloads on each refreshObservable emission; onResume
 * also reloads. Each load maps the API result to Coupon objects, then builds a header, one ticket
 * per coupon and a footer, or shows the empty or error state. Every subscription is added to the
 * shared CompositeDisposable passed in.
 */
package app.coupon.ui

import app.listeners.RxHelper as ComposeLayoutHelper
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.retrofit.TorlaNixApiClient
import couponapi.CouponListMapper
import couponmodel.Coupon
import couponmodule.R
import config.CouponScope
import shophome.CouponTypeParser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import ticket.BadgeStyle
import ticket.CouponTicketMapper
import ticket.CouponTicketWrapper
import ticket.TicketBadge
import ticket.TicketDate
import ticket.TicketInfo
import ticket.TicketStatus
import ticket.TicketUseType
import ticketitem.CouponTicketItem
import ticketitem.TicketArgs
import ticketitem.TicketFooterItem
import ticketitem.TicketHeaderItem
import ticketitem.TicketItem

class MyCouponPresenter(
    manager: CouponManager,
    val view: CouponView,
    private val disposables: CompositeDisposable,
    private val fragmentType: CouponScope?,
    private val service: CouponRepository
) : CouponPresenter {

    init {
        view.presenter = this
        view.fragmentType = fragmentType

        // Each refresh emission triggers a new load; this subscription lives in disposables
        // alongside the loads.
        manager.refreshObservable.subscribe {
            loadCoupons()
        }?.let {
            disposables.add(it)
        }
    }

    override fun onResume() {
        loadCoupons()
    }

    fun loadCoupons() {
        // A null scope sends a null value to the request.
        val value = fragmentType?.value
        val errorHandler = service.errorHandler
        // doOnError hands the error to the repository's consumer first, and the observer's onError
        // still runs and shows the error state. single(ArrayList()) emits the one mapped list, or
        // an empty list if the source completes without one, which leads to showEmpty.
        val disposable = ComposeLayoutHelper.applySchedulers(
            TorlaNixApiClient.couponApi.getMemberCyteRoList(service.shopId, value, service.requestType)
        ).doOnError(errorHandler.errorConsumer)
            .map(CouponListMapper(service))
            .single(ArrayList())
            .subscribeWith(object : DisposableSingleObserver<List<Coupon>>() {
                override fun onSuccess(coupons: List<Coupon>) {
                    val result = ArrayList<TicketItem>()
                    if (coupons.isEmpty()) {
                        view.showEmpty()
                    } else {
                        result.add(TicketHeaderItem)
                        val mapper = CouponTicketMapper(view.context)
                        for (coupon in coupons) {
                            val badge: TicketBadge
                            // Available coupons get a hollow use-now badge and Normal status;
                            // others get a disabled not-yet-started badge and Disable status.
                            if (CouponTicketMapper.isAvailable(coupon)) {
                                val text = mapper.context.getString(R.string.coupon_ticket_use_immediately)
                                badge = TicketBadge(text, BadgeStyle.Hollow)
                            } else {
                                val text = mapper.context.getString(R.string.gift_coupon_not_yet_started)
                                badge = TicketBadge(text, BadgeStyle.SolidDisable)
                            }
                            val status = if (CouponTicketMapper.isAvailable(coupon)) TicketStatus.Normal else TicketStatus.Disable
                            val date = TicketDate(coupon.endDateTime?.timeLong, TicketUseType.Use)
                            val info = TicketInfo(
                                status,
                                mapper.getAmount(coupon),
                                CouponTicketMapper.getDiscount(coupon),
                                CouponManager.getCouponUseRangeWording(mapper.context, coupon),
                                mapper.getCondition(coupon),
                                CouponTicketMapper.getLabel(coupon),
                                mapper.getPeriod(coupon),
                                date,
                                coupon.couponName,
                                mapper.getRemark(coupon),
                                null
                            )
                            val ticket = CouponTicketWrapper(info, badge)
                            var args: TicketArgs? = null
                            // My coupons and recognised coupon type codes get CouponArgs; gift
                            // coupons get GiftCouponArgs whose source string is the direct one
                            // unless neither the gift code nor the coupon is direct, e.g. a
                            // non-direct code on a non-direct coupon gives
                            // arg_from_my_gift_coupon. Any other coupon keeps null args.
                            if (coupon.isMyCoupon() || CouponTypeParser.isCouponType(coupon.typeCode)) {
                                args = TicketArgs.CouponArgs(coupon.couponId, coupon.serialId, "arg_from_my_coupon")
                            } else if (coupon.isGiftCoupon()) {
                                // giftCode is used first, falling back to code when it is null.
                                val code = coupon.giftCode ?: coupon.code
                                args = if (!CouponManager.isDirectGiftCode(code) && !coupon.isDirectGift()) {
                                    TicketArgs.GiftCouponArgs(coupon.couponId, coupon.serialId, "arg_from_my_gift_coupon")
                                } else {
                                    TicketArgs.GiftCouponArgs(coupon.couponId, coupon.serialId, "arg_from_direct_gift_coupon_list")
                                }
                            }
                            result.add(CouponTicketItem(ticket, args))
                        }
                        result.add(TicketFooterItem)
                        view.showTickets(result)
                    }
                }

                override fun onError(e: Throwable) {
                    view.showError()
                }

            })
        // Earlier loads are not disposed here; each stays in disposables until it finishes or the
        // set is cleared.
        disposables.add(disposable)
    }
}
