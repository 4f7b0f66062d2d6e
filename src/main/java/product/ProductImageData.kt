package product

/** A card's pictures: the pages, whether a placeholder shows while loading, and the picture's proportions. */
data class ProductImageData(
    val imagePages: List<String>,
    val showPlaceholder: Boolean,
    val aspectScale: Float,
    val imageRatio: Double,
)
