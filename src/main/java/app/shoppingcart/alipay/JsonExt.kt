package app.shoppingcart.alipay

/** This JSON read as a [T] with the app's Gson. */
inline fun <reified T> String.json(): T? = json.JsonHelper.gson.fromJson(this, T::class.java)
