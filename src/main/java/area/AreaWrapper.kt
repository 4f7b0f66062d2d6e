package area

/** A store area the store picker lists: its id and name. */
class AreaWrapper(val areaId: Int, val areaName: String)
