package com.torlanix.data.model.appinfo

import app.listeners.AnnouncementEvent

/** The shop's current announcement for the app; data is null when there is none. */
class AnnouncementRoot(val returnCode: String?, val data: AnnouncementEvent?)
