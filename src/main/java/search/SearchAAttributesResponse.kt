package search

import app.cms.SpaceInfo
import app.cms.Title

/** A search box module: its hint. */
class SearchAAttributesResponse(val title: Title? = null, val spaceInfo: SpaceInfo? = null, val placeholder: String? = null)
