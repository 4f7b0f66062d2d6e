package notification

import android.content.Context

/** The app's notification settings to open: the app's, or one channel's when [channelId] is set. */
class ChannelSettings(val context: Context, val channelId: String? = null)
