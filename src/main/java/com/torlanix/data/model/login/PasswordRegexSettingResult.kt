package com.torlanix.data.model.login

/** The shop's password rule: its length range and the text that explains it. */
class PasswordRegexSettingResult(val returnCode: String?, val data: Data) {
    class Data(val minNumber: Int, val maxNumber: Int, val description: String?)
}
