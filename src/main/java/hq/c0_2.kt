package hq

/** The app's list helper under its minified name: the first element, or null for an empty list. */
object c0_2 {
    @JvmStatic
    fun <T> R(list: List<T>): T? = list.firstOrNull()
}
