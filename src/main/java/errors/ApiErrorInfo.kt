package errors

/** Where a failed call went and the code shown for it. */
data class ApiErrorInfo(val source: Source, val code: String) {
    enum class Source { API, CDN }
}
