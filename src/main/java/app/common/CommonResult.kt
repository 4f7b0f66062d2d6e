package app.common

/** A mapped common result (no file reads its fields). */
open class CommonResult
