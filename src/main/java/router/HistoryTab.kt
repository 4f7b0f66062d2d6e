package router

/** A tab of the shop's trades history page ([value]: its query value). */
enum class HistoryTab(val value: String) {
    All("all")
}
