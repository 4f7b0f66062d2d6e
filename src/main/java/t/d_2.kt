package t

import h.k_2

/** Resolves a fixed size. */
class d_2(@JvmField val a: g_2) : h_2 {

    /**
     * Always returns the same g_2; the size argument is ignored.
     */
    override fun a(size: k_2): Any = a

    /**
     * Equality and hash follow the wrapped g_2 only.
     */
    override fun equals(other: Any?) = this === other ||
            (other is d_2 && a == other.a)

    override fun hashCode() = a.hashCode()
}
