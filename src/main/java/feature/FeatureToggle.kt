package feature

/**
 * One of the shop's feature toggles (as the welcome fetch loaded them, [app.helper.FeatureToggle]);
 * an unknown toggle is off.
 */
class FeatureToggle private constructor(private val name: String) {
    fun isEnabled(): Boolean = app.helper.FeatureToggle.isEnabled(name)

    companion object {
        /** The product page's toolbar picture is hidden while this is on. */
        @JvmField
        val shared = FeatureToggle("HideProductToolbarImage")
    }
}
