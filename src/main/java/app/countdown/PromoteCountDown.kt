package app.countdown

/** The time left until a promotion ends. */
object PromoteCountDown {
    class RemainingTime(@JvmField val days: Long, @JvmField val hours: Long, @JvmField val minutes: Long, @JvmField val seconds: Long)

    /** The time from [now] to [end] (epoch millis); zero once past. */
    @JvmStatic
    fun remaining(end: Long, now: Long): RemainingTime {
        val s = maxOf(0L, (end - now) / 1000)
        return RemainingTime(s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60)
    }
}
