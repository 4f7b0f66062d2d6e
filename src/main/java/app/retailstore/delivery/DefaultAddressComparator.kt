/*
 * Compares address entries by their isSelected flag alone.
 */
package app.retailstore.delivery

import app.retailstore.delivery.data.AddressBookEntry

// Orders selected entries before the others.
class DefaultAddressComparator<T> : Comparator<AddressBookEntry> {
    /**
     * Swapping the arguments reverses false-before-true, so selected sorts first; equal flags give
     * 0 and keep their order under a stable sort.
     */
    override fun compare(p0: AddressBookEntry, p1: AddressBookEntry): Int =
            compareValues(p1.isSelected, p0.isSelected)
}
