package time

object TimeStamp {
    /** Whether now lies within [start, end] (epoch milliseconds). */
    @JvmStatic
    fun isInPeriod(start: Long, end: Long): Boolean = System.currentTimeMillis() in start..end
}
