package search

/** The search a PX service page's list was opened with (none named yet: the service's whole list). */
class SearchParams
