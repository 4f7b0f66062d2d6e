package productholder

/** A product page row with a link: the callback its screen hands it for a tap on the link. */
interface ProductShareHost {
    val listener: Any?
}
