package checkout

/** A message the quick checkout shows in a dialog (DialogMessageHandler). */
data class DialogMessage(val message: String)
