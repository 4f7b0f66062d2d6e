package share

/** The product page's share section. */
interface ShareSection {
    interface ProductShareListener
}
