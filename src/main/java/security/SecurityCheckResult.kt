package security

/**
 * What the device security check found.
 */
class SecurityCheckResult(
    @JvmField val isUsbDebugging: Boolean,
    @JvmField val isRooted: Boolean,
) {
    @JvmField
    val isSafe: Boolean = !isUsbDebugging && !isRooted
}
