package com.torlanix.router

import android.net.Uri

object RouterUtils {
    /** Whether a link asks for the plus-size layout (query nyIsPlusSizeMode=true). */
    fun hasFlag(url: String): Boolean = Uri.parse(url).getQueryParameter("nyIsPlusSizeMode") == "true"
}
