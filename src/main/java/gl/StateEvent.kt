package gl

/** The order-progress panel is to take [state]; [hasAnimation] says the panel is being animated in. */
class StateEvent(val state: PanelState, val hasAnimation: Boolean)
