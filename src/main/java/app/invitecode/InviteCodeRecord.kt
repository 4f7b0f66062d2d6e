package app.invitecode

/** One friend in the member's invite-code records: who was invited and when. */
open class InviteCodeRecord(val name: String?, val date: String?)
