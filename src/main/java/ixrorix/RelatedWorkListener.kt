package ixrorix

/** Hears a tap on one of a sale page's staff-board works. */
interface RelatedWorkListener {
    fun onRelatedWorkClick(work: IxroRixWork)
}
