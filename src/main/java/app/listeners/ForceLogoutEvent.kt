package app.listeners

/** The server ended the member's session; the message says why. */
class ForceLogoutEvent(@JvmField val message: String?)
