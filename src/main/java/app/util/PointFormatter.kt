package app.util

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** Points as shown to the member: grouped digits, decimals only where the points have them. */
object PointFormatter {
    @JvmStatic
    fun format(points: BigDecimal?): String =
        NumberFormat.getNumberInstance(Locale.US).apply { maximumFractionDigits = 2 }.format(points ?: BigDecimal.ZERO)
}
