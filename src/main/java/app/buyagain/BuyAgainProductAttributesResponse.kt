package app.buyagain

import app.cms.SpaceInfo
import app.cms.Title

/** The buy-again module's attributes. */
class BuyAgainProductAttributesResponse(val title: Title? = null, val spaceInfo: SpaceInfo? = null)
