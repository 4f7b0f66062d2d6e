/*
 * Passes a toggle name straight to the app helper's toggle check.
 */
package featuresettings

import app.helper.FeatureToggle

object FeatureSettings {
    @JvmStatic
    fun isEnabled(name: String): Boolean = FeatureToggle.isEnabled(name)
}
