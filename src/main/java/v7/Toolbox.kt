package v7

/** The kinds of toolbox entry, by the id the CMS gives them; an id the app does not know is UNKNOWN. */
enum class ToolboxType(val value: String) {
    LiveChat("LiveChat"),
    Coupon("Coupon"),
    Share("Share"),
    CustomLink("CustomLink"),
    UNKNOWN("Unknown"),
}

/** A toolbox entry as the toolbox shows it. */
class ToolboxViewItem(
    val type: ToolboxType,
    val customName: String?,
    val isPinned: Boolean?,
    val linkUrl: String,
    val imageUrl: String?,
)
