package app.util

/** The constant named [name], or null. */
fun <E : Enum<E>> findEnumOrNull(name: String?, values: Array<E>): E? = values.firstOrNull { it.name == name }
