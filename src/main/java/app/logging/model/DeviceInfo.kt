package app.logging.model

/**
 * The device, app build and user that an event was logged on.
 */
class DeviceInfo(
    val network: String,
    val gitVersion: String,
    val platform: String,
    val buyerId: String,
    val clientVersion: String,
    val env: String,
    val guid: String,
    val userId: String,
    val systemVersion: String,
    val systemModel: String,
) {
    /** The device in one line: model and Android version. */
    val device: String
        get() = "$systemModel (Android $systemVersion)"

    /** The build in one line: app version and git version. */
    val gitVersion2: String
        get() = "$clientVersion-$gitVersion"
}
