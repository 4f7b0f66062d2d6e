package items

/** One row of the shop home: its view type (1001–1012), what it shows and its component's settings. */
open class LayoutItem(val viewType: Int, val content: Content, val config: Config = Config(Config.Data(null))) {
    constructor(viewType: Int, value: Any?) : this(viewType, Content(value))

    class Content(val value: Any?)

    class Config(@JvmField val data: Data) {
        /** [ComponentName] names the block a section header heads ("HotSaleRank", "SpBlog"). */
        class Data(@JvmField val ComponentName: String?)
    }
}
