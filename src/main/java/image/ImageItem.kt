package image

/** A picture of a sale page, by its scheme-less URL ("//host/path"). */
class ImageItem(@JvmField val url: String?)
