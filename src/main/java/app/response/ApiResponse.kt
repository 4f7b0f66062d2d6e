package app.response

/** A mapped web API reply (no file reads its fields). */
open class ApiResponse
