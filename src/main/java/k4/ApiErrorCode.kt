package k4

/** An API error's code: where it came from, the module and the error ("BFF-052-01"), and its message. */
class ApiErrorCode private constructor(val source: Source, val module: String, val code: String, val message: String?) {
    enum class Source { BFF }

    override fun toString(): String = "$source-$module-$code"

    companion object {
        fun create(source: Source, module: String, code: String, message: String?) = ApiErrorCode(source, module, code, message)
    }
}
