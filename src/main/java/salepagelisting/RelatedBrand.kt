/*
 * Names listing.RelatedBrand in this package; values pass freely between both names.
 */
package salepagelisting

typealias RelatedBrand = listing.RelatedBrand
