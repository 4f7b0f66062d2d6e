package app.jalbevik.model

/** One entry of the floating toolbox: its [id], what it does ([info]) and its place in the list. */
class ToolboxItem(val id: String, val info: Info, val index: Int, val linkUrl: String = "") {
    /** [value]: the entry's action name; [title]: its text. */
    class Info(val value: String, val title: String)
}
