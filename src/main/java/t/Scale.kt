/*
 * Defines two scale modes, FILL and FIT, in that ordinal order.
 */
package t

enum class Scale {
    FILL,
    FIT
}
