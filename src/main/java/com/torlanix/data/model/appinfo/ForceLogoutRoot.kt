package com.torlanix.data.model.appinfo

/** Whether the server ended the member's session, and why. */
class ForceLogoutRoot(val returnCode: String?, val data: Data?) {
    class Data(val isForceLogout: Boolean, val message: String?)
}
