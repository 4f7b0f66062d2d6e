package app.listeners

/** The start-up queue's turn to ask for the notification permission. */
class BindCardResult
