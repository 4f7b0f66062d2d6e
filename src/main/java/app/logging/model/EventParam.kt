package app.logging.model

/**
 * One parameter of a logged event; the value as text.
 */
data class EventParam(val name: String, val value: String?) {
    companion object {
        @JvmStatic
        fun of(value: Any?, name: String): EventParam = EventParam(name, value?.toString())
    }
}
