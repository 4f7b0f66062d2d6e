package com.torlanix.popupad

/** The backend's reply with the shop's popup ad. */
class PopupAdRoot(val returnCode: String?, val data: PopupAdWrapper?)
