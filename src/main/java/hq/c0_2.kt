package hq

/** The app's list helper under its minified name: the first element, or null for an empty list. */
object c0_2 {
    @JvmStatic
    fun <T> R(list: List<T>): T? = list.firstOrNull()

    /** The elements of [first] followed by those of [second] (Collection.plus). */
    @JvmStatic
    fun <T> e0(first: Collection<T>, second: Iterable<T>): List<T> = first + second
}
