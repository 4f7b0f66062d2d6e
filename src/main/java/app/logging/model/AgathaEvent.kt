package app.logging.model

import com.google.gson.JsonObject

/**
 * One event of the event log: when it happened (epoch ms), its name and its parameters.
 */
class AgathaEvent(val timeTag: Long, val name: String, val params: List<EventParam>) {
    /** The parameters as one JSON object, name to value. */
    val json: String
        get() = JsonObject().apply { params.forEach { addProperty(it.name, it.value) } }.toString()
}
