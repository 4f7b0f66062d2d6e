package app.date

import com.torlanix.data.model.gson.TorlanixDate

/** [j4.ExpireDateFormatter] for a backend date: [dateOnly] leaves out the time of day. */
class ExpireDateFormatter(date: TorlanixDate) : j4.ExpireDateFormatter(date.time) {
    @JvmField
    var dateOnly: Boolean = false

    override fun toString(): String {
        withTime = !dateOnly
        return super.toString()
    }
}
