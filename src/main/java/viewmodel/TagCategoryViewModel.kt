package viewmodel

/** One item of the settings list: its icon, texts, checked state and type (which row tapped). */
interface TagCategoryViewModel {
    val iconResId: Int
    val title: String?
    val summary: String?
    var isChecked: Boolean
    val type: Int
}

/** A settings item the plain row holds (no file reads its fields). */
open class ProductCardComponentVM
