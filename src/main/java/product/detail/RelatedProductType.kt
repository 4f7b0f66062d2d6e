/*
 * Classifies each related product as one of two kinds, Normal or SmartTag.
 */
package product.detail

enum class RelatedProductType {
    Normal,
    SmartTag,
}
