package productmedia

/** A product's video: its link and the link to use when it has none. */
class ProductVideoInfo(val videoUrl: String?, val backupVideoUrl: String?)
