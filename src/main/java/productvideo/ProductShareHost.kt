package productvideo

/** The product page's video row: the callback its screen hands it for a tap on the video. */
interface ProductShareHost {
    val videoClickListener: Any?
}
