package json

import com.google.gson.Gson

/** The app's shared Gson. */
object JsonHelper {
    @JvmStatic
    val gson: Gson = Gson()
}
