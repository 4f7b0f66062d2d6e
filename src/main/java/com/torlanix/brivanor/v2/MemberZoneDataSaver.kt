package com.torlanix.brivanor.v2

import android.content.Context
import common.GsonProvider

/** What the member zone keeps between visits: JSON strings under "com.torlanix.brivanor.v2.memberzonedatasaver.*" keys. */
class MemberZoneDataSaver(context: Context) {
    val preferences = context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver", Context.MODE_PRIVATE)

    fun read(key: String): String? = preferences.getString(key, null)

    /** The saved JSON as an object of [type], or null when nothing is saved. */
    fun <T> parse(json: String?, type: Class<T>): T? = json?.let { GsonProvider.gson.fromJson(it, type) }
}
