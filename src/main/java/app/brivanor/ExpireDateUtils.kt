package app.brivanor

import com.torlanix.data.model.gson.TorlanixDate
import java.util.Calendar

/** Dates of loyalty points. */
object ExpireDateUtils {
    /** Points that never expire carry the backend's "no end" date, in the year 9999 or later. */
    @JvmStatic
    fun isPermanent(date: TorlanixDate): Boolean =
        Calendar.getInstance().apply { time = date }.get(Calendar.YEAR) >= 9999
}
