package quickentry

import app.cms.SpaceInfo
import app.cms.Title

/** One quick entry: a name, an icon and a link. */
class QuickEntry(val name: String? = null, val imgUrl: String? = null, val linkUrl: String? = null)

class QuickEntryAAttributesResponse(val title: Title? = null, val spaceInfo: SpaceInfo? = null, val entries: List<QuickEntry>? = null)
