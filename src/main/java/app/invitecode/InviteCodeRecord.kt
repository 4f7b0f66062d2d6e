package app.invitecode

/** One friend in the member's invite-code records: who was invited and when. */
open class InviteCodeRecord(val name: String?, val date: String?) {
    /** A record of a friend's purchase under a promotion: its detail opens by [promotionEngineId]. */
    class PromotionRecord(name: String?, date: String?, @JvmField val promotionEngineId: Long?) : InviteCodeRecord(name, date)
}
