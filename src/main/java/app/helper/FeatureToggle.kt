package app.helper

import java.util.concurrent.ConcurrentHashMap

/**
 * The shop's feature toggles, as the welcome fetch loaded them; an unknown toggle is off.
 */
object FeatureToggle {
    private val toggles = ConcurrentHashMap<String, Boolean>()

    fun isEnabled(name: String): Boolean = toggles[name] ?: false

    fun isEnabled(toggle: a3.FeatureToggle): Boolean = isEnabled(toggle.name)

    fun update(values: Map<String, Boolean>) {
        toggles.clear()
        toggles.putAll(values)
    }
}
