package registerconfig

/** The register page's feature toggles. */
object RegisterFeatures {
    const val mainOptionDefault = "RegisterMainOptionDefaultChecked"
}
