package gl

/**
 * Names the panel's three states, each paired with an identical string value.
 */
enum class PanelState(val value: String) {
    Expand("Expand"), Collapse("Collapse"), Dismiss("Dismiss");

    companion object
}
