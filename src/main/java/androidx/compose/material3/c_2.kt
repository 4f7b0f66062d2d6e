package androidx.compose.material3

/** Not Compose: the app's helper that adds a class's name to a list. */
object c_2 {
    @JvmStatic
    fun b(cls: Class<*>, label: String, list: ArrayList<String>) {
        list.add(cls.name)
    }
}
