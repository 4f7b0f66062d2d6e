package ticketitem

import ticket.CouponTicketWrapper

/** A row of the ticket list; [viewType] picks its holder. */
abstract class TicketItem(val viewType: Int)

object TicketHeaderItem : TicketItem(0)

object TicketFooterItem : TicketItem(1)

/** A coupon's ticket and what its detail page is opened with (null: no page). */
class CouponTicketItem(val coupon: CouponTicketWrapper, val args: TicketArgs?) : TicketItem(13)

/** What a ticket's detail page is opened with: the coupon, the member's coupon and where it was opened from. */
sealed class TicketArgs(val couponId: Long, val serialId: Long, val from: String) {
    class CouponArgs(couponId: Long, serialId: Long, from: String) : TicketArgs(couponId, serialId, from)

    class GiftCouponArgs(couponId: Long, serialId: Long, from: String) : TicketArgs(couponId, serialId, from)
}
