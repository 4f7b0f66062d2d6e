/*
 * Serializes any object to JSON with a new default Gson instance.
 */
package app.web

import com.google.gson.Gson

fun toJson2(src: Any): String = Gson().toJson(src)
