package sharehost

/** The product page's share parts: the callbacks its first screen hands them. */
interface ProductShareHost {
    interface DetailCallback
    interface ShareCallback
}
