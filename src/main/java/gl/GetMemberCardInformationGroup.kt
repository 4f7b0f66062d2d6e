package gl

/**
 * What the order-progress panel's header shows: [showClose] for the expanded panel (its action
 * label and a close button), else the default view and a button that expands it; [hasAction]
 * says the action label opens its page.
 */
class GetMemberCardInformationGroup(val showClose: Boolean, val actionLabel: String, val hasAction: Boolean)
