package com.torlanix.data.model.brand

/** The member's points kept by an outside brand. */
data class OuterPoint(val returnCode: String?, val point: Long?)
