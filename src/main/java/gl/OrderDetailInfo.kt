package gl

/**
 * The member's delivery order in progress, as the panel shows it: its texts, its link and its
 * steps ([items]; the first is the panel's headline time and status, the rest its rows).
 */
class OrderDetailInfo(
    val title: String,
    val subtitle: String,
    val description: String,
    val message: String,
    val link: LinkInfo,
    val items: List<OrderProgressItem>,
) {
    /** The order's link: [linkText] is shown and opens [url]; [title] names the page. */
    class LinkInfo(val title: String, val linkText: String, val url: String)
}

/** One step of the order; [date] is null for a step not reached yet. */
class OrderProgressItem(val isCurrent: Boolean, val date: Long?, val status: String, val message: String?)

/** The backend's answer: [data] is null when the member has no delivery order in progress. */
class OrderProgressRoot(val returnCode: String?, val data: OrderDetailInfo?)
