package salepageitem

/** The promotion list's filter row data, under the name its click listener gives it. */
typealias FilterCountItem = ee.FilterCount
