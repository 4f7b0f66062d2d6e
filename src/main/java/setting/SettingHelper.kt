package setting

/** The feature settings, under the name the login pages use. */
typealias SettingHelper = featuresettings.FeatureSettings
