/*
 * Copies any list into a new, mutable ArrayList of its elements.
 */
package collection

object ListUtils {
    fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)
}
