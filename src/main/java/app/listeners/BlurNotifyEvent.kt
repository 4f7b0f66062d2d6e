package app.listeners

/** The shop asks a visitor who is not logged in to log in. */
class BlurNotifyEvent
