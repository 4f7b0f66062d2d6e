package com.torlanix.data.model.cms.model

/** The message a CMS page shows above its rows; empty when the page has none. */
class TopMessageData(val message: String? = null, val linkUrl: String? = null)
