package app.listeners

/** The main screen's page was shown afresh: what it shows from the backend loads again. */
class ReloadEvent
