/*
 * Returns the stored g_2 for every request, ignoring the argument. Equality and hash follow the
 * stored value.
 */
package t

import h.k_2

/** Resolves a fixed size. */
class FixedSizeResolver(@JvmField val a: g_2) : SizeResolver {

    override fun a(size: k_2): Any = a

    override fun equals(other: Any?) = this === other ||
            (other is FixedSizeResolver && a == other.a)

    override fun hashCode() = a.hashCode()
}
