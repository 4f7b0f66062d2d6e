package app.listeners

/**
 * An announcement of the shop for the app: code 101 (update) and 103 (update, with retry) offer
 * the update, 105 closes the app, 201 only informs.
 */
class AnnouncementEvent(@JvmField val code: Int, @JvmField val message: String?)
