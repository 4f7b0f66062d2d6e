package com.google.android.gms.internal.mlkit_common

import json.JsonHelper as appJson

/** Not ML Kit: the app's JSON reader under this minified name (its parameter check, then the app's Gson). */
object a_2 {
    @JvmStatic
    fun <T> b(value: String?, name: String, json: String, type: Class<T>): T {
        requireNotNull(value) { "Parameter specified as non-null is null: $name" }
        return appJson.gson.fromJson(json, type)
    }
}
