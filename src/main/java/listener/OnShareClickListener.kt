package listener

/** Told when the screen's share button is tapped: [app.listener.OnShareClickListener]. */
typealias OnShareClickListener = app.listener.OnShareClickListener
