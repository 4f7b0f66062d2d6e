package app.time

/** The notification row's name for [j4.ExpireDateFormatter]; [detailed] adds the time of day. */
class ExpireDateFormatter(timeMillis: Long) : j4.ExpireDateFormatter(timeMillis) {
    @JvmField
    var detailed: Boolean = false

    override fun toString(): String {
        withTime = detailed
        return super.toString()
    }
}
