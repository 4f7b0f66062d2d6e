package app.listeners

/** The shop has switched the app off. */
class ShopClosedEvent
