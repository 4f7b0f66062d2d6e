package header

/** A page header module's attributes: the id of the header whose toolbox the page shows. */
class HeaderAttributesResponse(val headerId: String? = null, val title: String? = null)
