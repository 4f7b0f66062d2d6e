package youtube

/** The shop's toggle that hides videos (the info module's video row shows no video or introduction while it is on). */
class FeatureToggle private constructor(private val name: String) {
    fun isEnabled(): Boolean = app.helper.FeatureToggle.isEnabled(name)

    companion object {
        /** The toggle's name is this build's. */
        @JvmField
        val instance = FeatureToggle("HideYoutubeVideo")
    }
}
