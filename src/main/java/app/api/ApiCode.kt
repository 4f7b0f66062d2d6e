package app.api

/**
 * The return codes of the shop's web API.
 */
enum class ApiCode {
    API0001,
    API0002,
    API0003,
    API0009,
    API2001,
    API5101;

    companion object {
        /** The code of that name, or null for a code the app does not know. */
        @JvmStatic
        fun from(code: String?): ApiCode? = entries.firstOrNull { it.name == code }
    }
}
