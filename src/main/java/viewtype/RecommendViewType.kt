package viewtype

/** How a recommendation block lays out its products. */
enum class RecommendViewType { Carousel, Grid }
