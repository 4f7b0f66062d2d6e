package errorcode

/** The error codes shown to the user: module, source, API and the error itself, e.g. "SP-B001-05". */
object ErrorFormatter {
    enum class ErrorSource(val code: String) { BFF("B") }

    enum class ErrorModule(val code: String) { SalePage("SP") }

    @JvmStatic
    fun format(source: ErrorSource, api: String, errorCode: String, module: ErrorModule): String =
        "${module.code}-${source.code}$api-$errorCode"
}
