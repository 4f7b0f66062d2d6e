package j4

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a point in time ([date], epoch milliseconds) for display: the date, with the year, the
 * weekday and the time of day each added as their flags ask.
 */
open class ExpireDateFormatter(private val date: Long) {
    var withYear = true
    var withWeekday = false
    var withTime = false

    override fun toString(): String {
        val pattern = buildString {
            append(if (withYear) "yyyy/MM/dd" else "MM/dd")
            if (withWeekday) append(" (EEE)")
            if (withTime) append(" HH:mm")
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(date))
    }
}
