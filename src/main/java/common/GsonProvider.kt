/*
 * Holds one shared Gson; @JvmField exposes it to Java as a static field.
 */
package common

import com.google.gson.Gson

object GsonProvider {
    @JvmField
    val gson: Gson = Gson()
}
