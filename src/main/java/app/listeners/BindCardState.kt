package app.listeners

import com.torlanix.popupad.PopupAdWrapper

/** The popup ad that the start-up queue shows now. */
class BindCardState(@JvmField val popupAdWrapper: PopupAdWrapper)
