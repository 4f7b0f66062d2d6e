package board

import app.cms.SpaceInfo
import app.cms.Title

/** A staff-board module's attributes. */
class BoardAttributesResponse(val title: Title? = null, val spaceInfo: SpaceInfo? = null, val seeMoreLink: String? = null)

/** One staff-board work (the module's data). */
class BoardItem(val title: String? = null, val imgUrl: String? = null, val linkUrl: String? = null)
