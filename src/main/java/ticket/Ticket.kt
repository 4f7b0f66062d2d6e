package ticket

/** How a ticket's badge is drawn: an outline for a coupon to use now, a greyed fill for one not usable yet. */
enum class BadgeStyle { Hollow, SolidDisable }

/** The badge on a ticket: its text and look. */
class TicketBadge(val text: String, val style: BadgeStyle)

/** Whether a ticket can be used now. */
enum class TicketStatus { Normal, Disable }

/** What a ticket's date counts down to: the end of its use. */
enum class TicketUseType { Use }

/** A ticket's end time (null: no end), counted down in the last day. */
class TicketDate(val endTime: Long?, val useType: TicketUseType)

/** The texts of a coupon ticket. */
class TicketInfo(
    val status: TicketStatus,
    val amount: String?,
    val discount: String?,
    val useRange: String?,
    val condition: String?,
    val label: String?,
    val period: String?,
    val date: TicketDate,
    val name: String?,
    val remark: String?,
    val extra: Any?,
)

/** A coupon as its ticket shows it. */
class CouponTicketWrapper(val info: TicketInfo, val badge: TicketBadge)
