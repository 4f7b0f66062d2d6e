/*
 * Backs a map's entry set, answering membership and removal through the backing map, which both
 * methods reach by casting this to MapEntrySet.
 */
package app.collections.mapentries

import app.collections.BaseMutableSet

internal abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>() {
    final override fun contains(element: E): Boolean {
        return (this as MapEntrySet).map.containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        val map = (this as MapEntrySet).map
        map.checkIsMutable()

        val removalIndex = map.findKey(element.key)
        // An entry counts as removed only when its key exists and the stored value equals the
        // entry's value.
        return if (removalIndex >= 0 && map.valuesArray!![removalIndex] == element.value) {
            map.removeKeyAt(removalIndex)
            true
        } else {
            false
        }
    }
}
