package a3

/** Feature toggles the app asks the shop about. */
enum class FeatureToggle { ScreenshotProof }
