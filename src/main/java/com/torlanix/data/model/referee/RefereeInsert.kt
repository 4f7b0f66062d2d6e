package com.torlanix.data.model.referee

/** The backend's reply to binding the member to a referral code. */
class RefereeInsert(val returnCode: String?, val data: Data?) {
    class Data(val registerType: RefereeRegisterType?, val locationName: String?, val name: String?)
}
