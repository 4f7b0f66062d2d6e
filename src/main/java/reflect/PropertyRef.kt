package reflect

/** A reference to a delegated property, by its name. */
class PropertyRef<T>(val name: String)
