package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a time (epoch milliseconds) as a date, with the time of day when [detailed]. */
class ExpireDateFormatter(private val timeMillis: Long) {
    @JvmField
    var detailed: Boolean = false

    override fun toString(): String =
        SimpleDateFormat(if (detailed) "yyyy/MM/dd HH:mm" else "yyyy/MM/dd", Locale.getDefault()).format(Date(timeMillis))
}
