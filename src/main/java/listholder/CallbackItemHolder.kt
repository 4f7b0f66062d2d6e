package listholder

/** A list row's item, as a row's click hands it to the host's callback. */
class CallbackItemHolder(val item: Any?)
