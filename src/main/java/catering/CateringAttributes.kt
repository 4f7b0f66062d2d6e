package catering

import app.cms.SpaceInfo
import app.cms.Title

/** The catering reservation module's attributes: its entry's text and link. */
class CateringReservationAttributesResponse(val title: Title? = null, val spaceInfo: SpaceInfo? = null, val text: String? = null, val linkUrl: String? = null)

/** The catering reservation orders module's attributes. */
class CateringReservationOrdersAttributesResponse(val title: Title? = null, val spaceInfo: SpaceInfo? = null)
