package postnotify

/** What the notification dialog asks: to request the permission, or to allow it in the settings. */
enum class PostNotificationMode { REQUEST, SETTING }
