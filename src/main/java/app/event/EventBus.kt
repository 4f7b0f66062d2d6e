package app.event

/** The analytics tracker's event bus (the coupon navigator reads it; nothing is posted to it yet). */
class EventBus
