package com.torlanix.data.model.appinfo

/** The backend's reply about the app an announcement is for. */
class AppInfoRoot(val returnCode: String?, val data: Data?) {
    class Data(val packageName: String?, val isNonGooglePlay: Boolean)
}
