package app.result

/** A mapped member zone result (no file reads its fields). */
open class MappedResult
