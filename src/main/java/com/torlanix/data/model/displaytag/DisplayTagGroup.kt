package com.torlanix.data.model.displaytag

/** A group of tags shown on a product card. */
class DisplayTagGroup(val tags: List<String> = emptyList())
