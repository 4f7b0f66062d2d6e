package ph

/**
 * How an activity is started: the intent flags to add.
 */
class ActivityConfig {
    var flags: Int = 0
}
