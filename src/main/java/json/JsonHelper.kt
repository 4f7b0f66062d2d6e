package json

import com.google.gson.Gson

/** The app's shared Gson. */
object JsonHelper {
    @JvmField
    val gson: Gson = Gson()
}
