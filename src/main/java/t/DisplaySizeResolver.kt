/*
 * Resolves a size from the display metrics of the held Context. The larger of the pixel width and
 * height, for example 2400 on a 1080×2400 screen, goes through a_2.a_3, and the result fills both
 * dimensions of a g_2. Two resolvers are equal when they hold equal contexts.
 */
package t

import android.content.Context
import h.k_2
import kotlin.math.max

/** Resolves to the maximum size of the screen. */
class DisplaySizeResolver(@JvmField val a: Context) : SizeResolver {

    override fun a(size: k_2): Any {
        val dm = a.resources.displayMetrics
        val maxScreenDimension = max(dm.widthPixels, dm.heightPixels)
        val dimension = a_2.a_3(maxScreenDimension)
        return g_2(dimension, dimension)
    }

    override fun equals(other: Any?) = this === other ||
            (other is DisplaySizeResolver && a == other.a)

    override fun hashCode() = a.hashCode()
}
