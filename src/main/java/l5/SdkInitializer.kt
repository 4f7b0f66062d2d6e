package l5

/**
 * Set up once per process when the app's config asks for the outside SDKs to be started
 * (see stubs/ for the SDKs that stand in here).
 */
class SdkInitializer {
    companion object {
        @JvmField
        var instance: SdkInitializer? = null
    }
}
