package app.state

/** Set once a product-image row holder of the category list has been made. */
object ImageHolderFlags {
    @JvmStatic
    var created: Boolean = false
}
