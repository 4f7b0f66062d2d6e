package com.torlanix.data.model.appinfo

/** A yes/no answer of the backend. */
class BooleanRoot(val returnCode: String?, val data: Boolean)
