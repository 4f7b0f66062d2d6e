package toggle

/** The shop's feature toggles the login screen reads. */
object FeatureToggle {
    class Toggle(val name: String) {
        val isEnabled: Boolean get() = app.helper.FeatureToggle.isEnabled(name)
    }

    val layoutToggle = Toggle("LayoutToggle")
}
