package com.torlanix.data.model.openapp

/**
 * The shop's theme colours.
 */
data class AppThemeData(
    val returnCode: String?,
    val data: Data?,
) {
    data class Data(val mainThemeColor: String?)
}
