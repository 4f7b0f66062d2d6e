package com.torlanix.base.api

import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Reads files of the shop's CDN; a path without a host is read from the app's backend. */
object AwsS3ApiClient {
    private val client by lazy { OkHttpClient() }

    /** The file's text, or null when the CDN has none. */
    suspend fun getHtmlString(url: String): String? = withContext(Dispatchers.IO) {
        val absolute = if (url.startsWith("http")) url else AppConfig.apiHost + url.removePrefix("/")
        client.newCall(Request.Builder().url(absolute).build()).execute().use { if (it.isSuccessful) it.body?.string() else null }
    }
}
