package bindcode

/**
 * The code a forgotten card is bound with: its last [suffixLength] characters when the shop binds
 * by card-code suffix, else the whole number.
 */
fun createBindCode(suffixLength: Int?, cardNumber: String): String =
    if (suffixLength != null && suffixLength in 1 until cardNumber.length) cardNumber.takeLast(suffixLength) else cardNumber
