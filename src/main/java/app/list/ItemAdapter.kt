package app.list

/** A keyed list's adapter: told the key and value of a tapped item. */
class ItemAdapter {
    var onItemClick: ((String, Any?) -> Unit)? = null
}
